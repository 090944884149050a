-- Marks whether a puzzle has been uploaded from this phone (0 none yet).
insert into tbl_settings (settingname, valuetxt) values ('delete_one', '0');
