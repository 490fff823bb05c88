#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and makes R (app and libraries) and the resource table with aapt;
# also the stub server's TLS keystore and trust store.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
packages=()
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dalbenor.fms_native
PROPS
# The stub server's TLS key pair for the names of stubs/hosts (the app's upload hosts), made here rather than
# committed, and a trust store holding only its certificate (see the argLine in pom.xml and start.sh).
if [ stubs/hosts -nt "$t/stub-tls.p12" ] || [ ! -f "$t/stub-trust.p12" ]; then
  rm -f "$t/stub-tls.p12" "$t/stub-trust.p12"
  san=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (i > 2 ? "," : ""), $i}' stubs/hosts)
  keytool -genkeypair -keystore "$t/stub-tls.p12" -storepass changeit -alias stub -keyalg RSA -keysize 2048 \
    -validity 3650 -dname CN=stub-server -ext "SAN=$san"
  keytool -exportcert -keystore "$t/stub-tls.p12" -storepass changeit -alias stub -file "$t/stub-tls.crt" >/dev/null
  keytool -importcert -noprompt -keystore "$t/stub-trust.p12" -storepass changeit -alias stub -file "$t/stub-tls.crt" >/dev/null
fi
