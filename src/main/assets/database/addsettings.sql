-- Games screen settings (level, size, style, game), read in name order.
insert into tbl_settings (settingname, valuetxt) values ('astr_level', 'fair'),
    ('bstr_size', '3x3'), ('cstr_spin_style', 'Numbers'), ('dstr_game_control', '0');
