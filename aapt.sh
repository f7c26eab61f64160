#!/usr/bin/env bash
# Called by exec-maven-plugin (generate-sources) from the project dir, after
# dependency:copy-dependencies has put every resolved AAR in target/aars/.
#  1. unzips each AAR; merges its classes.jar (+ libs/*.jar) into target/classes
#     so javac, kotlinc and surefire all see it without class-path tricks;
#  2. runs Debian's aapt once: R.java for the app + every AAR package that has
#     resources (target/generated-sources/r) and the binary resources APK;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
PKG=$1
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for a in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt2-only forms that aapt v1 rejects: <id name=x/>, format= on android: attrs in styleables
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    # forward references "@id/x" in library layouts (aapt v1 needs "@+id/x")
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
# Stage the app's res for aapt v1: forward references "@id/x" -> "@+id/x" (aapt2 allows them,
# aapt v1 does not); no "navigation" resource type in aapt v1, so navigation/ moves to xml/
# (NavInflater only calls Resources.getXml) and R.navigation is added back to the app's R.java.
AR=$T/aapt-res; rm -rf "$AR"; cp -r src/main/res "$AR"; nav=()
find "$AR" -name '*.xml' ! -path "$AR/values*" -exec sed -i 's#"@id/#"@+id/#g' {} +
if [ -d "$AR/navigation" ]; then
  mkdir -p "$AR/xml"
  for f in "$AR"/navigation/*.xml; do nav+=("$(basename "$f" .xml)"); mv "$f" "$AR/xml/"; done
  rmdir "$AR/navigation"
  grep -rl '@navigation/' "$AR" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$PKG" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S "$AR" "${res[@]}" "${assets[@]}" -I "$FW" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
if [ ${#nav[@]} -gt 0 ]; then
  RJ=$T/generated-sources/r/${PKG//.//}/R.java
  decl=$(awk '/public static final class xml \{/{f=1;next} f&&/^    \}/{f=0} f' "$RJ" | grep -E " ($(IFS='|'; echo "${nav[*]}"))=")
  { sed '$d' "$RJ"; echo "    public static final class navigation {"; echo "$decl"; echo "    }"; echo "}"; } > "$RJ.tmp"
  mv "$RJ.tmp" "$RJ"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
