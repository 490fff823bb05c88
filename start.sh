#!/usr/bin/env bash
# Starts the app here: the stub server, then SplashScreenActivity under Robolectric (AppHost).
# ./start.sh [user password] also logs in and prints the dashboard. OFFLINE=1 leaves out the hosts setting.
cd "$(dirname "$0")"
hosts="-Djdk.net.hosts.file=$PWD/stubs/hosts"
[ -n "${OFFLINE:-}" ] && hosts=""
login=""
[ $# -ge 1 ] && login="-Dhost.user=$1 -Dhost.password=${2:-}"
MAVEN_OPTS="$hosts -Drobolectric.usePreinstrumentedJars=false $login" exec mvn -B -q test-compile \
  org.codehaus.mojo:exec-maven-plugin:3.1.0:java -Dexec.classpathScope=test -Dexec.mainClass=com.dalbenor.fms_native.AppHost
