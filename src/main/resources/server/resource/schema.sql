-- Tables read and written by DBManager (MySQL / MariaDB).
-- proc_auto_idtables_result is created by the program itself.

CREATE TABLE dblocation (
  locate_code varchar(10) NOT NULL PRIMARY KEY,
  host_ip varchar(15) NOT NULL DEFAULT ''
);

CREATE TABLE dbdoor (
  door_id varchar(10) NOT NULL PRIMARY KEY,
  ip_address varchar(15) NOT NULL DEFAULT '',
  en_desc varchar(100) NOT NULL DEFAULT '',
  locate_code varchar(10) NOT NULL DEFAULT '',
  door_type varchar(1) NOT NULL DEFAULT '1',
  compare_mode varchar(1) NOT NULL DEFAULT '0'
);

CREATE TABLE dbreader (
  reader_no varchar(10) NOT NULL PRIMARY KEY,
  door_id varchar(10) NOT NULL DEFAULT '',
  reader_func int NOT NULL DEFAULT 0,
  level_no varchar(1) NOT NULL DEFAULT '0',
  clear_l1 varchar(1) NOT NULL DEFAULT '0',
  clear_l2 varchar(1) NOT NULL DEFAULT '0',
  clear_l3 varchar(1) NOT NULL DEFAULT '0',
  clear_l4 varchar(1) NOT NULL DEFAULT '0',
  clear_l5 varchar(1) NOT NULL DEFAULT '0',
  security_online varchar(1) NOT NULL DEFAULT '0'
);

CREATE TABLE dbzone_group (
  group_code varchar(10) NOT NULL,
  reader_no varchar(10) NOT NULL,
  time_code varchar(2) NOT NULL DEFAULT '00',
  PRIMARY KEY (group_code, reader_no)
);

CREATE TABLE dbsection (
  sec_code varchar(10) NOT NULL PRIMARY KEY,
  en_desc varchar(100) NOT NULL DEFAULT ''
);

CREATE TABLE dbemployee (
  idcard varchar(16) NOT NULL PRIMARY KEY,
  emp_card varchar(16) NOT NULL DEFAULT '',
  sn_card varchar(14) NOT NULL DEFAULT '',
  th_fname varchar(50) NOT NULL DEFAULT '',
  th_sname varchar(50) NOT NULL DEFAULT '',
  en_fname varchar(50) NOT NULL DEFAULT '',
  en_sname varchar(50) NOT NULL DEFAULT '',
  sec_code varchar(10) NOT NULL DEFAULT '',
  group_code varchar(10) NOT NULL DEFAULT '',
  issue varchar(2) NOT NULL DEFAULT '1',
  pincode varchar(4) NOT NULL DEFAULT '',
  st_date date NULL,
  st_time varchar(5) NOT NULL DEFAULT '',
  ex_date date NULL,
  ex_time varchar(5) NOT NULL DEFAULT '',
  date_data datetime NULL,
  use_finger varchar(1) NOT NULL DEFAULT '0',
  use_map_card varchar(1) NOT NULL DEFAULT '0',
  level1 varchar(1) NOT NULL DEFAULT '0',
  level2 varchar(1) NOT NULL DEFAULT '0',
  level3 varchar(1) NOT NULL DEFAULT '0',
  level4 varchar(1) NOT NULL DEFAULT '0',
  level5 varchar(1) NOT NULL DEFAULT '0'
);

CREATE TABLE dbcompany (
  com_email varchar(100) NOT NULL DEFAULT '',
  mail_smtp varchar(100) NOT NULL DEFAULT '',
  mail_port varchar(5) NOT NULL DEFAULT '25',
  mail_user varchar(100) NOT NULL DEFAULT '',
  mail_pass varchar(100) NOT NULL DEFAULT '',
  mail_type varchar(1) NOT NULL DEFAULT '1'
);

CREATE TABLE dbevent (
  event_code varchar(2) NOT NULL PRIMARY KEY,
  th_desc varchar(100) NOT NULL DEFAULT '',
  en_desc varchar(100) NOT NULL DEFAULT '',
  software_act varchar(10) NOT NULL DEFAULT '',
  email1 varchar(100) NOT NULL DEFAULT '',
  email2 varchar(100) NOT NULL DEFAULT '',
  email3 varchar(100) NOT NULL DEFAULT '',
  email4 varchar(100) NOT NULL DEFAULT '',
  email5 varchar(100) NOT NULL DEFAULT ''
);

CREATE TABLE dbconfigcorp (
  customer_code varchar(3) NOT NULL DEFAULT ''
);

CREATE TABLE dbholiday (
  holi_date date NOT NULL PRIMARY KEY
);

-- time_code and day_type (1-7 Sunday to Saturday, 8 holiday) lead to time_id;
-- time1..time5 are HHmmHHmm ranges.
CREATE TABLE dbtimezone (
  time_code varchar(2) NOT NULL,
  day_type varchar(1) NOT NULL,
  time_id varchar(10) NOT NULL,
  PRIMARY KEY (time_code, day_type)
);

CREATE TABLE dbtimedesc (
  time_id varchar(10) NOT NULL PRIMARY KEY,
  time1 varchar(8) NOT NULL DEFAULT '',
  time2 varchar(8) NOT NULL DEFAULT '',
  time3 varchar(8) NOT NULL DEFAULT '',
  time4 varchar(8) NOT NULL DEFAULT '',
  time5 varchar(8) NOT NULL DEFAULT ''
);

CREATE TABLE dbqprocess (
  ip_address varchar(15) NOT NULL,
  act_request varchar(2) NOT NULL,
  act_time varchar(14) NOT NULL DEFAULT '',
  act_running varchar(1) NOT NULL DEFAULT '0',
  PRIMARY KEY (ip_address, act_request)
);

CREATE TABLE dbserver (
  server_host varchar(50) NOT NULL PRIMARY KEY,
  time_opensw varchar(19) NOT NULL DEFAULT '',
  time_closesw varchar(19) NOT NULL DEFAULT '',
  status_sw varchar(1) NOT NULL DEFAULT '0'
);

-- running_code: 12 digits (yyMMddHHmmss) and the 15-character formatted IP of the sender.
CREATE TABLE dbresult (
  running_code varchar(27) NOT NULL,
  ip_address varchar(15) NOT NULL,
  act_request varchar(2) NOT NULL DEFAULT '',
  act_response varchar(1) NOT NULL DEFAULT 'W',
  data_request text,
  data_response text
);

-- ID cards queued for the auto process: status_no 1 or 2 is the duty.
CREATE TABLE proc_auto_idtables (
  idcard varchar(16) NOT NULL,
  auto_date date NOT NULL,
  status_no varchar(1) NOT NULL
);
