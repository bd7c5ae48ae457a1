CREATE TABLE topic (
    subject_no VARCHAR(20) NOT NULL PRIMARY KEY,
    article LONG VARCHAR
);
