-- The app database: tables, views and seed rows. DatabaseHelper runs this script when it creates
-- the database, then the command scripts addsettings, setdelete, addcompsidscol, updatewords and
-- updwords5. Statements end with ";" at the end of a line; lines starting with "--" are skipped.

-- Settings, one row per name. No index on settingname: readers that list several names without
-- "order by" get them in the order they were inserted here.
create table tbl_settings (settingname text, valuetxt text);
create table tbl_dbversion (extra text);

-- Players. Column 9 of tbluserdetails is read as an integer by the stats screen.
create table tbluserdetails (userkey integer primary key, username text, displayname text,
    email text, phone text, address text, gender text, dateofbirth text, notes text,
    membertype integer default 1);
create table tblusernames (userkey integer primary key, username text, displayname text);

-- Matches: one row per player and match, in tblmatches for good and in tblinplaymatches while
-- the match is in play (result -99).
create table tblmatches (autoid integer primary key autoincrement, pautoid integer,
    matches integer, matchno text, teamno text, gametype integer, match_type text,
    dateofmatch text, result integer default -99, player0 text, teamplayer text, opponent2 text,
    opponent3 text, agteamplayers text, playerserving integer, playerreceiving integer,
    comments text, reviewcomments text default '',
    aces integer default 0, acesagainst integer default 0, acessecondserve integer default 0,
    doublefaults integer default 0, errorbackhand integer default 0,
    errorbvolley integer default 0, errorforehand integer default 0,
    errorfvolley integer default 0, faults integer default 0, returnfails integer default 0,
    returnofsecondserve integer default 0, returnsofserve integer default 0,
    returnwinners integer default 0, totfirstserves integer default 0,
    totsecondserves integer default 0, unfbackhand integer default 0,
    unfforehand integer default 0, winbackhand integer default 0, winbvolley integer default 0,
    winforehand integer default 0, winfvolley integer default 0,
    bestofsets text default '0', breakptsset1 text default '0', completedscore text default '0',
    gamescore text default '0', gamescoret2 text default '0', gameset text default '0',
    gamesgame text default '0', gamessetsplayed text default '0', matchtime text default '0',
    set1score text default '0', set2score text default '0', set3score text default '0',
    set4score text default '0', set5score text default '0', firstsetstats text default '0',
    secondsetstats text default '0', thirdsetstats text default '0',
    fourthsetstats text default '0', fifthsetstats text default '0',
    squashpar text default '0', squashsetpoints text default '0', tiebreak text default '0');
create table tblinplaymatches (autoid integer primary key autoincrement, pautoid integer,
    matches integer, matchno text, teamno text, gametype integer, match_type text,
    dateofmatch text, result integer default -99, player0 text, teamplayer text, opponent2 text,
    opponent3 text, agteamplayers text, playerserving integer, playerreceiving integer,
    comments text, reviewcomments text,
    aces integer default 0, acesagainst integer default 0, acessecondserve integer default 0,
    doublefaults integer default 0, errorbackhand integer default 0,
    errorbvolley integer default 0, errorforehand integer default 0,
    errorfvolley integer default 0, faults integer default 0, returnfails integer default 0,
    returnofsecondserve integer default 0, returnsofserve integer default 0,
    returnwinners integer default 0, totfirstserves integer default 0,
    totsecondserves integer default 0, unfbackhand integer default 0,
    unfforehand integer default 0, winbackhand integer default 0, winbvolley integer default 0,
    winforehand integer default 0, winfvolley integer default 0,
    bestofsets text default '0', breakptsset1 text default '0', completedscore text default '0',
    gamescore text default '0', gamescoret2 text default '0', gameset text default '0',
    gamesgame text default '0', gamessetsplayed text default '0', matchtime text default '0',
    set1score text default '0', set2score text default '0', set3score text default '0',
    set4score text default '0', set5score text default '0', firstsetstats text default '0',
    secondsetstats text default '0', thirdsetstats text default '0',
    fourthsetstats text default '0', fifthsetstats text default '0',
    squashpar text default '0', squashsetpoints text default '0', tiebreak text default '0');
-- Matches downloaded from the match server (m_score holds the stats rows joined by "$").
create table tbl_upd_matches (sys_id integer primary key, m_date text, m_id_code text,
    m_players text, m_completed text, m_description text, id_audtoid integer, m_contact text,
    m_score text);
create table tbl_comps (iautoid integer primary key, comp_name text, address text,
    current integer default 0);

-- Games: grid puzzles (one row per grid row: cells "," within a box, boxes "|"), the puzzle in
-- play, the word and number lists (ssytem 1 word, 2 number; svalue its number) and saved games.
create table tbl_suokudo (isolution integer, gamelevel text, game_type text, game_size text,
    gamecreate text, snumbers text, rownumber integer, compnumids text, slnnumbers text);
create table tbl_suokudosln (isolution integer, snumbers text, rownumber integer,
    compnumids text, slnnumbers text, gametype text, cnumbers text, elapsedtime text);
create table tbl_wordguess (ssytem integer, svalue text, gword text, wlegth integer);
create table tbl_wordguesssave1 (gtype text, wlength text, wg1 text, wg2 text, wg3 text,
    wg4 text, wg5 text, wg6 text, wg7 text, wg8 text, wg9 text, wg10 text, wg11 text, wg12 text,
    extra1 text, extra2 text);
create table tbl_numberguesssave1 (gtype text, wlength text, wg1 text, wg2 text, wg3 text,
    wg4 text, wg5 text, wg6 text, wg7 text, wg8 text, wg9 text, wg10 text, wg11 text, wg12 text,
    extra1 text, extra2 text);

-- Radio: stations with country and category codes (the codes the station icons use).
create table tbl_country (iautoid integer primary key, country text);
create table tbl_categories (iautoid integer primary key, category text);
create table tbl_radio (iautoid integer primary key, device text, country integer,
    category integer, location text, station text, year text, duration text, album text,
    artist text, favorite integer default 0);

-- The in-play rows in the field order the scoring and matches screens read them by index;
-- fields 29, 30, 56 to 60 and 62 to 66 are not read.
create view vwtblinplaymatchesall as select autoid, pautoid, matches, teamno, agteamplayers,
    gametype, teamplayer, completedscore, result, aces, unfforehand, unfbackhand, faults,
    doublefaults, winforehand, winbackhand, returnwinners, returnsofserve, acesagainst,
    returnfails, matchno, playerserving, playerreceiving, dateofmatch, gameset, gamesgame,
    reviewcomments, gamescore, matchtime, '' as f29, '' as f30, ifnull(comments, '') as comments, winfvolley,
    winbvolley, errorforehand, errorbackhand, set1score, set2score, set3score, set4score,
    set5score, bestofsets, gamessetsplayed, acessecondserve, returnofsecondserve,
    totfirstserves, totsecondserves, opponent2, opponent3, player0, gamescoret2, tiebreak,
    errorfvolley, errorbvolley, squashpar, breakptsset1, '' as f56, '' as f57, '' as f58,
    '' as f59, '' as f60, match_type as sportkey, '' as f62, '' as f63, '' as f64, '' as f65,
    '' as f66, squashsetpoints, match_type, firstsetstats, secondsetstats, thirdsetstats,
    fourthsetstats, fifthsetstats from tblinplaymatches;
create view vwtblinplayexport as select * from vwtblinplaymatchesall;
create view vwinplaycommentsmain as select comments, matchno from tblinplaymatches
    order by autoid;
create view vwinplaycomments as select ifnull(comments, '') as comments from tblinplaymatches
    order by autoid;
create view vwnextmatchgame as select ifnull(max(matches), 0) + 1 as nextmatch from tblmatches;
create view vwcompmatchesselect as select distinct matches || '-' || ifnull(player0, '')
    || ' v ' || ifnull(opponent3, '') || ' ' || ifnull(dateofmatch, '') as matchrow
    from tblmatches where result <> -99 order by matches desc;
create view vwtblusernames as select n.userkey, n.username, u.email, n.displayname
    from tblusernames n left join tbluserdetails u on u.userkey = n.userkey;
create view vw_station as select location, station, country, category, iautoid, favorite,
    device, artist, album from tbl_radio;
create view vw_station_fav as select * from vw_station where favorite = 1;
create view vw_categories as select category, iautoid from tbl_categories order by category;

insert into tbl_dbversion (extra) values ('1');

-- Scoring: the players on court (userkeys), singles (0) or doubles (1), and the match rules.
insert into tbl_settings (settingname, valuetxt) values ('gametyp', 'tennisfree'),
    ('basicmode', '0'), ('ops_letters', '0'), ('matchsets', '3'), ('setpoints', '11'),
    ('tiebreak', '1'), ('gamesadvfinalset', '0'), ('picklenonpar', '0'), ('squashnonpar', '0'),
    ('ai_p_ser_1', '0'), ('bi_p_ser_2', '0'), ('i_f_n_g', '0'), ('emaildefault', ''),
    ('player1', '1'), ('player2', '2'), ('player3', '3'), ('player4', '4'), ('singles', '0');
-- Matches upload and the match and game server.
insert into tbl_settings (settingname, valuetxt) values ('id_code', 'Open'),
    ('server_address', 'http://localhost:8642');
-- Games: revealed cells of a tough 3x3 puzzle.
insert into tbl_settings (settingname, valuetxt) values ('suotough', '18');
-- Radio: station filters (read in this order), connect timeout in seconds, player state.
insert into tbl_settings (settingname, valuetxt) values ('def_fil_country', '1'),
    ('def_fil_cat', '6'), ('usr_fil_country', '1'), ('usr_fil_cat', '6'),
    ('conect_duration', '15');
insert into tbl_settings (settingname, valuetxt) values ('randomplay', '0'), ('contplay', '1'),
    ('player_status', '0'), ('current_display', 'Waiting'), ('rcur_title', ''),
    ('rdcur_track', '0'), ('sautostartrad', '0'), ('currposition', '0');

insert into tblusernames (userkey, username, displayname) values (1, 'alex', 'Alex'),
    (2, 'sam', 'Sam'), (3, 'jordan', 'Jordan'), (4, 'casey', 'Casey');
insert into tbluserdetails (userkey, username, displayname) select userkey, username,
    displayname from tblusernames;

-- Country codes 1 All, 2 Favorites and 5 MusicVideos are the radio screen's fixed filters.
insert into tbl_country (iautoid, country) values (1, 'All'), (2, 'Favorites'),
    (3, 'Australia'), (4, 'USA'), (5, 'MusicVideos'), (6, 'UK'), (7, 'Netherlands'),
    (8, 'France'), (9, 'Russia'), (10, 'Austria'), (11, 'Italy'), (12, 'Colombia'),
    (13, 'Croatia'), (14, 'New Zealand'), (15, 'Greece'), (16, 'Germany'), (17, 'Brazil'),
    (18, 'Saudi Arabia'), (19, 'Iran'), (20, 'Spain'), (21, 'Belgium'), (22, 'Canada'),
    (23, 'South Africa'), (24, 'Nigeria'), (25, 'Ireland'), (26, 'Sweden'),
    (27, 'Switzerland'), (28, 'Romania'), (29, 'Norway'), (30, 'Mexico'), (31, 'India'),
    (32, 'Kuwait'), (33, 'Japan'), (34, 'Vietnam'), (35, 'Czech Republic'), (36, 'Hong Kong');
insert into tbl_categories (iautoid, category) values (1, 'Sport'), (2, 'News'), (3, 'Pop'),
    (4, 'Rock'), (5, 'Opera'), (6, 'All'), (7, 'Blues'), (8, 'MusicVideos'),
    (9, 'Easy Listening'), (10, 'Nostalgia'), (11, 'Community'), (12, 'Dance Disco'),
    (13, 'Jazz'), (14, 'Classical'), (15, 'Indie Rock'), (16, 'Chillout'), (17, 'Mix'),
    (18, 'Country'), (19, 'Christmas'), (20, 'Latin'), (21, 'Talk'), (22, 'Religious'),
    (23, 'Jukebox'), (24, 'Heavy Metal');
insert into tbl_radio (device, country, category, location, station) values
    ('web', 3, 2, 'Local News', 'http://localhost:8642/radio/news'),
    ('web', 4, 3, 'Pop Hits', 'http://localhost:8642/radio/pop'),
    ('web', 6, 4, 'Rock Classics', 'http://localhost:8642/radio/rock'),
    ('web', 4, 13, 'Jazz Lounge', 'http://localhost:8642/radio/jazz'),
    ('web', 3, 1, 'Sports Talk', 'http://localhost:8642/radio/sport');

-- Grid puzzles: one in each size, 2x2, 2x3 and 3x3 boxes (game_size 2, 6, 9) for the number
-- pool (numbers, fruits, animals, flags) and for letters (values a-i), faces and roman numerals.
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (1, 'fair', 'number', '2', 'system', '1,2|3,4', 1),
    (1, 'fair', 'number', '2', 'system', '4,3|2,1', 2),
    (1, 'fair', 'number', '2', 'system', '2,4|1,3', 3),
    (1, 'fair', 'number', '2', 'system', '3,1|4,2', 4);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (2, 'fair', 'letters', '2', 'system', 'b,d|c,a', 1),
    (2, 'fair', 'letters', '2', 'system', 'a,c|d,b', 2),
    (2, 'fair', 'letters', '2', 'system', 'd,a|b,c', 3),
    (2, 'fair', 'letters', '2', 'system', 'c,b|a,d', 4);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (3, 'fair', 'faces', '2', 'system', '2,1|4,3', 1),
    (3, 'fair', 'faces', '2', 'system', '4,3|2,1', 2),
    (3, 'fair', 'faces', '2', 'system', '3,2|1,4', 3),
    (3, 'fair', 'faces', '2', 'system', '1,4|3,2', 4);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (4, 'fair', 'roman no', '2', 'system', '3,1|2,4', 1),
    (4, 'fair', 'roman no', '2', 'system', '4,2|1,3', 2),
    (4, 'fair', 'roman no', '2', 'system', '1,4|3,2', 3),
    (4, 'fair', 'roman no', '2', 'system', '2,3|4,1', 4);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (5, 'fair', 'number', '6', 'system', '1,5,6|2,3,4', 1),
    (5, 'fair', 'number', '6', 'system', '4,3,2|6,5,1', 2),
    (5, 'fair', 'number', '6', 'system', '2,4,5|3,1,6', 3),
    (5, 'fair', 'number', '6', 'system', '6,1,3|5,4,2', 4),
    (5, 'fair', 'number', '6', 'system', '5,2,1|4,6,3', 5),
    (5, 'fair', 'number', '6', 'system', '3,6,4|1,2,5', 6);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (6, 'fair', 'letters', '6', 'system', 'f,a,e|c,d,b', 1),
    (6, 'fair', 'letters', '6', 'system', 'c,d,b|f,a,e', 2),
    (6, 'fair', 'letters', '6', 'system', 'a,e,c|d,b,f', 3),
    (6, 'fair', 'letters', '6', 'system', 'd,b,f|a,e,c', 4),
    (6, 'fair', 'letters', '6', 'system', 'b,f,a|e,c,d', 5),
    (6, 'fair', 'letters', '6', 'system', 'e,c,d|b,f,a', 6);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (7, 'fair', 'faces', '6', 'system', '2,5,3|6,4,1', 1),
    (7, 'fair', 'faces', '6', 'system', '1,6,4|5,3,2', 2),
    (7, 'fair', 'faces', '6', 'system', '5,3,1|4,2,6', 3),
    (7, 'fair', 'faces', '6', 'system', '6,4,2|3,1,5', 4),
    (7, 'fair', 'faces', '6', 'system', '3,1,6|2,5,4', 5),
    (7, 'fair', 'faces', '6', 'system', '4,2,5|1,6,3', 6);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (8, 'fair', 'roman no', '6', 'system', '4,5,1|3,2,6', 1),
    (8, 'fair', 'roman no', '6', 'system', '3,6,2|4,1,5', 2),
    (8, 'fair', 'roman no', '6', 'system', '6,1,4|5,3,2', 3),
    (8, 'fair', 'roman no', '6', 'system', '5,2,3|6,4,1', 4),
    (8, 'fair', 'roman no', '6', 'system', '2,4,6|1,5,3', 5),
    (8, 'fair', 'roman no', '6', 'system', '1,3,5|2,6,4', 6);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (9, 'fair', 'number', '9', 'system', '3,2,1|8,6,9|4,5,7', 1),
    (9, 'fair', 'number', '9', 'system', '4,5,7|3,1,2|8,9,6', 2),
    (9, 'fair', 'number', '9', 'system', '8,9,6|4,7,5|3,2,1', 3),
    (9, 'fair', 'number', '9', 'system', '6,4,5|7,2,3|1,8,9', 4),
    (9, 'fair', 'number', '9', 'system', '1,8,9|6,5,4|7,3,2', 5),
    (9, 'fair', 'number', '9', 'system', '7,3,2|1,9,8|6,4,5', 6),
    (9, 'fair', 'number', '9', 'system', '9,6,4|5,3,7|2,1,8', 7),
    (9, 'fair', 'number', '9', 'system', '5,7,3|2,8,1|9,6,4', 8),
    (9, 'fair', 'number', '9', 'system', '2,1,8|9,4,6|5,7,3', 9);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (10, 'fair', 'letters', '9', 'system', 'i,b,c|d,e,h|a,g,f', 1),
    (10, 'fair', 'letters', '9', 'system', 'a,g,f|c,b,i|h,e,d', 2),
    (10, 'fair', 'letters', '9', 'system', 'h,e,d|f,g,a|i,b,c', 3),
    (10, 'fair', 'letters', '9', 'system', 'd,a,e|g,i,f|c,h,b', 4),
    (10, 'fair', 'letters', '9', 'system', 'f,i,g|b,h,c|d,a,e', 5),
    (10, 'fair', 'letters', '9', 'system', 'c,h,b|e,a,d|f,i,g', 6),
    (10, 'fair', 'letters', '9', 'system', 'b,d,h|a,f,e|g,c,i', 7),
    (10, 'fair', 'letters', '9', 'system', 'g,c,i|h,d,b|e,f,a', 8),
    (10, 'fair', 'letters', '9', 'system', 'e,f,a|i,c,g|b,d,h', 9);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (11, 'fair', 'faces', '9', 'system', '2,9,1|3,7,8|4,6,5', 1),
    (11, 'fair', 'faces', '9', 'system', '4,5,6|1,9,2|8,3,7', 2),
    (11, 'fair', 'faces', '9', 'system', '8,7,3|6,5,4|2,1,9', 3),
    (11, 'fair', 'faces', '9', 'system', '7,1,8|4,3,5|9,2,6', 4),
    (11, 'fair', 'faces', '9', 'system', '9,6,2|8,1,7|5,4,3', 5),
    (11, 'fair', 'faces', '9', 'system', '5,3,4|2,6,9|7,8,1', 6),
    (11, 'fair', 'faces', '9', 'system', '1,2,7|5,8,3|6,9,4', 7),
    (11, 'fair', 'faces', '9', 'system', '3,8,5|9,4,6|1,7,2', 8),
    (11, 'fair', 'faces', '9', 'system', '6,4,9|7,2,1|3,5,8', 9);
insert into tbl_suokudo (isolution, gamelevel, game_type, game_size, gamecreate, snumbers, rownumber) values
    (12, 'fair', 'roman no', '9', 'system', '7,8,9|6,1,4|2,5,3', 1),
    (12, 'fair', 'roman no', '9', 'system', '6,1,4|5,3,2|9,7,8', 2),
    (12, 'fair', 'roman no', '9', 'system', '5,3,2|7,8,9|4,6,1', 3),
    (12, 'fair', 'roman no', '9', 'system', '1,4,7|3,2,6|5,8,9', 4),
    (12, 'fair', 'roman no', '9', 'system', '8,9,5|1,4,7|6,3,2', 5),
    (12, 'fair', 'roman no', '9', 'system', '3,2,6|8,9,5|7,1,4', 6),
    (12, 'fair', 'roman no', '9', 'system', '4,7,8|2,6,1|3,9,5', 7),
    (12, 'fair', 'roman no', '9', 'system', '2,6,1|9,5,3|8,4,7', 8),
    (12, 'fair', 'roman no', '9', 'system', '9,5,3|4,7,8|1,2,6', 9);
