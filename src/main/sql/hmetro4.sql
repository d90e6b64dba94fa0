-- The app's database (assets/databases/hmetro4.db), built by the Maven build with sqlite-jdbc.
-- A small data set made for the app: plain station names in Hyderabad, not the operator's figures.
-- Line 1 runs through station IDs 1 to 27, line 2 through 28 to 33, the interchange 11 (LineID 3),
-- then 34 to 49. FareDetails and Timing are derived from the number of stops.
PRAGMA user_version = 2;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE Line (LineID INTEGER PRIMARY KEY, LineName TEXT, LineColor TEXT);
INSERT INTO Line VALUES (1,'Purple Line','#7B1FA2'),(2,'Green Line','#2E7D32'),(3,'Interchange','#455A64');
CREATE TABLE Station (StationID INTEGER PRIMARY KEY, StationName TEXT, LineID INTEGER, Address TEXT,
  Latitude TEXT, Longitude TEXT, LandlineNo TEXT, MobileNo TEXT, Sequence INTEGER, ConnectedStations TEXT,
  IsActive INTEGER, isCrossing TEXT, IsParking TEXT);
INSERT INTO Station VALUES
(1,'Miyapur',1,'Miyapur, Hyderabad','17.4968','78.3614','040-55500001','5550100001',1,'2',1,'false','true'),
(2,'JNTU College',1,'JNTU College, Hyderabad','17.4909','78.3701','040-55500002','5550100002',2,'1,3',1,'false','false'),
(3,'KPHB Colony',1,'KPHB Colony, Hyderabad','17.4849','78.3788','040-55500003','5550100003',3,'2,4',1,'false','true'),
(4,'Kukatpally',1,'Kukatpally, Hyderabad','17.4790','78.3874','040-55500004','5550100004',4,'3,5',1,'false','false'),
(5,'Balanagar',1,'Balanagar, Hyderabad','17.4731','78.3961','040-55500005','5550100005',5,'4,6',1,'false','true'),
(6,'Moosapet',1,'Moosapet, Hyderabad','17.4672','78.4048','040-55500006','5550100006',6,'5,7',1,'false','false'),
(7,'Bharat Nagar',1,'Bharat Nagar, Hyderabad','17.4612','78.4135','040-55500007','5550100007',7,'6,8',1,'false','true'),
(8,'Erragadda',1,'Erragadda, Hyderabad','17.4553','78.4222','040-55500008','5550100008',8,'7,9',1,'false','false'),
(9,'ESI Hospital',1,'ESI Hospital, Hyderabad','17.4494','78.4308','040-55500009','5550100009',9,'8,10',1,'false','true'),
(10,'SR Nagar',1,'SR Nagar, Hyderabad','17.4434','78.4395','040-55500010','5550100010',10,'9,11',1,'false','false'),
(11,'Ameerpet',3,'Ameerpet, Hyderabad','17.4375','78.4482','040-55500011','5550100011',11,'10,12,33,34',1,'true','true'),
(12,'Punjagutta',1,'Punjagutta, Hyderabad','17.4318','78.4547','040-55500012','5550100012',12,'11,13',1,'false','false'),
(13,'Irrum Manzil',1,'Irrum Manzil, Hyderabad','17.4260','78.4612','040-55500013','5550100013',13,'12,14',1,'false','true'),
(14,'Khairatabad',1,'Khairatabad, Hyderabad','17.4203','78.4677','040-55500014','5550100014',14,'13,15',1,'false','false'),
(15,'Lakdikapul',1,'Lakdikapul, Hyderabad','17.4145','78.4742','040-55500015','5550100015',15,'14,16',1,'false','true'),
(16,'Assembly',1,'Assembly, Hyderabad','17.4088','78.4807','040-55500016','5550100016',16,'15,17',1,'false','false'),
(17,'Nampally',1,'Nampally, Hyderabad','17.4031','78.4872','040-55500017','5550100017',17,'16,18',1,'false','true'),
(18,'Gandhi Bhavan',1,'Gandhi Bhavan, Hyderabad','17.3973','78.4937','040-55500018','5550100018',18,'17,19',1,'false','false'),
(19,'Osmania Medical College',1,'Osmania Medical College, Hyderabad','17.3916','78.5002','040-55500019','5550100019',19,'18,20',1,'false','true'),
(20,'MG Bus Station',1,'MG Bus Station, Hyderabad','17.3859','78.5067','040-55500020','5550100020',20,'19,21',1,'false','false'),
(21,'Malakpet',1,'Malakpet, Hyderabad','17.3801','78.5132','040-55500021','5550100021',21,'20,22',1,'false','true'),
(22,'New Market',1,'New Market, Hyderabad','17.3744','78.5197','040-55500022','5550100022',22,'21,23',1,'false','false'),
(23,'Moosarambagh',1,'Moosarambagh, Hyderabad','17.3687','78.5262','040-55500023','5550100023',23,'22,24',1,'false','true'),
(24,'Dilsukhnagar',1,'Dilsukhnagar, Hyderabad','17.3629','78.5327','040-55500024','5550100024',24,'23,25',1,'false','false'),
(25,'Chaitanyapuri',1,'Chaitanyapuri, Hyderabad','17.3572','78.5392','040-55500025','5550100025',25,'24,26',1,'false','true'),
(26,'Victoria Memorial',1,'Victoria Memorial, Hyderabad','17.3514','78.5457','040-55500026','5550100026',26,'25,27',1,'false','false'),
(27,'LB Nagar',1,'LB Nagar, Hyderabad','17.3457','78.5522','040-55500027','5550100027',27,'26',1,'false','true'),
(28,'Nagole',2,'Nagole, Hyderabad','17.3916','78.5590','040-55500028','5550100028',28,'29',1,'false','false'),
(29,'Uppal',2,'Uppal, Hyderabad','17.4013','78.5469','040-55500029','5550100029',29,'28,30',1,'false','true'),
(30,'Habsiguda',2,'Habsiguda, Hyderabad','17.4109','78.5347','040-55500030','5550100030',30,'29,31',1,'false','false'),
(31,'Tarnaka',2,'Tarnaka, Hyderabad','17.4206','78.5226','040-55500031','5550100031',31,'30,32',1,'false','true'),
(32,'Mettuguda',2,'Mettuguda, Hyderabad','17.4302','78.5104','040-55500032','5550100032',32,'31,33',1,'false','false'),
(33,'Secunderabad',2,'Secunderabad, Hyderabad','17.4399','78.4983','040-55500033','5550100033',33,'32,11',1,'false','true'),
(34,'Madhura Nagar',2,'Madhura Nagar, Hyderabad','17.4393','78.4386','040-55500034','5550100034',35,'11,35',1,'false','false'),
(35,'Yousufguda',2,'Yousufguda, Hyderabad','17.4412','78.4289','040-55500035','5550100035',36,'34,36',1,'false','true'),
(36,'Jubilee Hills',2,'Jubilee Hills, Hyderabad','17.4430','78.4193','040-55500036','5550100036',37,'35,37',1,'false','false'),
(37,'Peddamma Gudi',2,'Peddamma Gudi, Hyderabad','17.4449','78.4097','040-55500037','5550100037',38,'36,38',1,'false','true'),
(38,'Madhapur',2,'Madhapur, Hyderabad','17.4467','78.4001','040-55500038','5550100038',39,'37,39',1,'false','false'),
(39,'Durgam Cheruvu',2,'Durgam Cheruvu, Hyderabad','17.4486','78.3904','040-55500039','5550100039',40,'38,40',1,'false','true'),
(40,'Hitec City',2,'Hitec City, Hyderabad','17.4504','78.3808','040-55500040','5550100040',41,'39,41',1,'false','false'),
(41,'Raidurg',2,'Raidurg, Hyderabad','17.4520','78.3705','040-55500041','5550100041',42,'40,42',1,'false','true'),
(42,'Gachibowli',2,'Gachibowli, Hyderabad','17.4536','78.3602','040-55500042','5550100042',43,'41,43',1,'false','false'),
(43,'Kondapur',2,'Kondapur, Hyderabad','17.4551','78.3499','040-55500043','5550100043',44,'42,44',1,'false','true'),
(44,'Kothaguda',2,'Kothaguda, Hyderabad','17.4567','78.3396','040-55500044','5550100044',45,'43,45',1,'false','false'),
(45,'Hafeezpet',2,'Hafeezpet, Hyderabad','17.4583','78.3292','040-55500045','5550100045',46,'44,46',1,'false','true'),
(46,'Chandanagar',2,'Chandanagar, Hyderabad','17.4599','78.3189','040-55500046','5550100046',47,'45,47',1,'false','false'),
(47,'Lingampally',2,'Lingampally, Hyderabad','17.4614','78.3086','040-55500047','5550100047',48,'46,48',1,'false','true'),
(48,'Nallagandla',2,'Nallagandla, Hyderabad','17.4630','78.2983','040-55500048','5550100048',49,'47,49',1,'false','false'),
(49,'Tellapur',2,'Tellapur, Hyderabad','17.4646','78.2880','040-55500049','5550100049',50,'48',1,'false','true');
CREATE TABLE SequnceDetails (SeqID INTEGER PRIMARY KEY, StationLIst TEXT);
INSERT INTO SequnceDetails VALUES
(1,'-1-2-3-4-5-6-7-8-9-10-11-12-13-14-15-16-17-18-19-20-21-22-23-24-25-26-27-'),
(2,'-28-29-30-31-32-33-11-34-35-36-37-38-39-40-41-42-43-44-45-46-47-48-49-');
-- Position of each station on line 1 (s1) and line 2 (s2); the interchange is 11th on line 1 and
-- 34th on line 2. Stops between two stations: along their shared line, else through the interchange.
CREATE TABLE FareDetails (FareID INTEGER PRIMARY KEY, FromStationID INTEGER, ToStationID INTEGER,
  Token TEXT, VarshikToken TEXT, GroupToken TEXT, Distance TEXT, Duration TEXT,
  InBetweenStationList TEXT, Remarks TEXT);
WITH P AS (SELECT StationID, LineID, CASE LineID WHEN 3 THEN 11 ELSE Sequence END AS s1,
    CASE LineID WHEN 3 THEN 34 ELSE Sequence END AS s2 FROM Station),
  S AS (SELECT a.StationID AS f, b.StationID AS t, CASE
    WHEN a.LineID = 2 AND b.LineID <> 1 OR b.LineID = 2 AND a.LineID <> 1 THEN abs(a.s2 - b.s2)
    WHEN a.LineID <> 2 AND b.LineID <> 2 THEN abs(a.s1 - b.s1)
    WHEN a.LineID = 1 THEN abs(a.s1 - 11) + abs(b.s2 - 34)
    ELSE abs(a.s2 - 34) + abs(b.s1 - 11) END AS n FROM P a, P b WHERE a.StationID <> b.StationID)
INSERT INTO FareDetails (FromStationID, ToStationID, Token, VarshikToken, GroupToken, Distance, Duration)
SELECT f, t, min(10 + 5 * ((n + 1) / 2), 60), min(10 + 5 * ((n + 1) / 2), 60) - 2,
  min(10 + 5 * ((n + 1) / 2), 60) * 9 / 10, n * 1.3, n * 2 FROM S ORDER BY f, t;
-- Departures every 20 minutes from 06:00 AM to 10:40 PM, terminus to terminus, both ways on each line.
CREATE TABLE Timing (TimingID INTEGER PRIMARY KEY, FromStationID INTEGER, ToStationID INTEGER,
  FromTime TEXT, ToTime TEXT, Headway TEXT);
WITH RECURSIVE M(m) AS (SELECT 360 UNION ALL SELECT m + 20 FROM M WHERE m < 1360),
  D(f, t, n) AS (VALUES (1, 27, 26), (27, 1, 26), (28, 49, 22), (49, 28, 22)),
  R(f, t, a, b) AS (SELECT f, t, m, m + 2 * n FROM D, M)
INSERT INTO Timing (FromStationID, ToStationID, FromTime, ToTime, Headway)
SELECT f, t, printf('%02d:%02d %s', (a / 60 + 11) % 12 + 1, a % 60, CASE WHEN a < 720 THEN 'AM' ELSE 'PM' END),
  printf('%02d:%02d %s', (b / 60 + 11) % 12 + 1, b % 60, CASE WHEN b < 720 THEN 'AM' ELSE 'PM' END), '20'
FROM R ORDER BY f, t, a;
