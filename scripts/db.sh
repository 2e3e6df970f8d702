#!/usr/bin/env bash
# Starts MariaDB on localhost (installing it from Debian when missing); when the database `rensaza`
# is not there yet, creates it and its user and loads the schema and seed shipped with the application.
set -euo pipefail
here=$(cd "$(dirname "$0")/.." && pwd)
sql="$here/001_rensaza/src/main/resources/sql"

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

# The given SQL names aliases in either case (`lk` ... `LK.*`), as MySQL on Windows allowed: the server
# runs with lower_case_table_names=1 (also when the package's own start already runs it).
printf '[mysqld]\nlower_case_table_names=1\n' > /etc/mysql/mariadb.conf.d/99-rensaza.cnf
if mariadb-admin ping --silent >/dev/null 2>&1 && [ "$(mariadb -N -e 'SELECT @@lower_case_table_names')" != 1 ]; then
	mariadb-admin shutdown
	sleep 2
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
	(mysqld_safe --user=mysql >/dev/null 2>&1 &)
	for i in $(seq 1 60); do
		mariadb-admin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
fi

if [ -n "$(mariadb -N -e "SHOW DATABASES LIKE 'rensaza'")" ]; then
	echo "MariaDB ready: database rensaza already there on localhost:3306"
	exit 0
fi
mariadb <<SQL
CREATE DATABASE rensaza DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'rensaza'@'localhost' IDENTIFIED BY 'rensaza';
GRANT ALL ON rensaza.* TO 'rensaza'@'localhost';
SQL
for f in schema.sql seed.sql; do
	mariadb rensaza < "$sql/$f"
done
echo "MariaDB ready: database rensaza on localhost:3306"
