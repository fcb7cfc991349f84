#!/bin/bash
# Starts the stand-ins that the suite needs, runs the given command, then stops them by their
# process ids and exits with the command's status:
# - the application stand-in, stubs/App.java, on the port of app.url;
# - GreenMail standalone (com.icegreen:greenmail-standalone, from Maven Central), the SMTP server
#   that receives the report e-mail, on mail.smtp.host / mail.smtp.port, with the from.email.id account.
# Usage, from the project root: bash stubs/with-stand-ins.sh mvn test
setting() { sed -n "s/^$1=//p" test/config/testrun.properties; }
mkdir -p target/stand-ins
mvn -q -B dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target/stand-ins || exit 1
java -Dgreenmail.smtp.hostname="$(setting mail.smtp.host)" -Dgreenmail.smtp.port="$(setting mail.smtp.port)" \
	-Dgreenmail.users="$(setting from.email.id | cut -d@ -f1):$(setting from.email.pass)@$(setting from.email.id | cut -d@ -f2)" \
	-Dgreenmail.users.login=email -jar target/stand-ins/greenmail-standalone-1.6.15.jar > target/stand-ins/greenmail.log 2>&1 &
mail=$!
java stubs/App.java > target/stand-ins/app.log 2>&1 &
app=$!
trap 'kill $app $mail' EXIT
app_port=$(setting app.url | sed 's/.*://')
for wait in $(seq 60); do
	(exec 3<>/dev/tcp/localhost/"$app_port" && exec 4<>/dev/tcp/"$(setting mail.smtp.host)"/"$(setting mail.smtp.port)") 2>/dev/null && break
	sleep 1
done
"$@"
