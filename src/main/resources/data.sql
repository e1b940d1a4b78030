-- Seed rows. Each part of the program keeps its rows in its own section.

-- [Foundation]
INSERT INTO A_COMPANY (ID, NAME) VALUES (1, '总公司');
INSERT INTO A_USER (ID, NAME, COMPANY_ID, IS_ADMIN) VALUES (1, 'admin', 1, TRUE);
INSERT INTO A_USER (ID, NAME, COMPANY_ID, IS_ADMIN) VALUES (2, 'zhang', 1, FALSE);
INSERT INTO A_USER (ID, NAME, COMPANY_ID, IS_ADMIN) VALUES (3, 'manager', 1, FALSE);
ALTER TABLE A_USER ALTER COLUMN ID RESTART WITH 100;

-- [Rights]

-- [Reports]

-- [Lists]

-- [RefActions]

-- [Workflow]
