#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources) after copy-dependencies put the AARs in target/aar/{main,test}.
# 1) AAR classes.jar (+libs/*.jar) -> target/classes (test-only AARs -> target/test-classes)
# 2) aapt v1: app res + AAR res -> target/resources.ap_ + R.java for the app and each library package
# 3) target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
PKG="$1"; FRAMEWORK="$2"; BASE="$(pwd)"; T="$BASE/target"; X="$T/aar/x"
for c in aapt unzip; do command -v $c >/dev/null || { echo "$c missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X/main" "$X/test" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
: > "$T/aar/class-entries.txt"
for scope in main test; do
  out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
  for a in "$T"/aar/$scope/*.aar; do
    [ -f "$a" ] || continue
    d="$X/$scope/$(basename "$a" .aar)"; unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -Z1 "$j" | grep '\.class$' >> "$T/aar/class-entries.txt" || true
      unzip -qo "$j" -d "$out"
    done
  done
done
dups="$(sort "$T/aar/class-entries.txt" | uniq -d | head -20)"
[ -z "$dups" ] || { echo "WARNING: classes found in more than one AAR:"; echo "$dups"; }

# AAR res is meant for aapt2; rewrite what aapt v1 rejects:
#  <id name="x"/>                       -> <item type="id" name="x"/>  (Found tag id where item is expected)
#  <attr format=".." name="android:x"/> -> <attr name="android:x"/>   (Attribute "android:x" has already been defined)
#  "@id/x" in layouts (defined later)   -> "@+id/x"                   (No resource found that matches the given name)
find "$X"/main/*/res -path '*/values*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find "$X"/main/*/res -path '*/layout*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

RES=(-S "$BASE/src/main/res")   # with several -S the first one wins: app res before library res
EXTRA=()
for d in "$X"/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  # a library's code uses <its package>.R exactly when its R.txt is non-empty
  if [ -s "$d/R.txt" ]; then
    p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    [ -n "$p" ] && [ "$p" != "$PKG" ] && EXTRA+=("$p")
  fi
done
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)"

# Robolectric 4.18.1 reads android_merged_manifest, android_resource_apk, android_custom_package
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
