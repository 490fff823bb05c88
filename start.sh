#!/usr/bin/env bash
# Starts the app here: the stub server, then SplashScreenActivity under Robolectric (AppHost).
# ./start.sh [user password] also logs in and prints the dashboard. OFFLINE=1 leaves out the hosts setting.
cd "$(dirname "$0")"
hosts="-Djdk.net.hosts.file=$PWD/stubs/hosts"
[ -n "${OFFLINE:-}" ] && hosts=""
# The stub also answers HTTPS on 443 for the upload hosts; the JVM trusts its certificate (made by the build).
tls="-Dstub.https.port=443 -Dstub.https.keystore=$PWD/target/stub-tls.p12 \
  -Djavax.net.ssl.trustStore=$PWD/target/stub-trust.p12 -Djavax.net.ssl.trustStorePassword=changeit"
login=""
[ $# -ge 1 ] && login="-Dhost.user=$1 -Dhost.password=${2:-}"
# Built first, without the trust store, which would refuse the build's downloads.
mvn -B -q test-compile || exit 1
MAVEN_OPTS="$hosts $tls -Drobolectric.usePreinstrumentedJars=false $login" exec mvn -B -q \
  org.codehaus.mojo:exec-maven-plugin:3.1.0:java -Dexec.classpathScope=test -Dexec.mainClass=com.dalbenor.fms_native.AppHost
