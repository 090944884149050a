-- Radio progress tick in milliseconds.
insert into tbl_settings (settingname, valuetxt) values ('durationtime', '1000');
