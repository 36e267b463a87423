#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Input: target/aar-files/*.aar (copied by
# maven-dependency-plugin copy-dependencies), src/main/AndroidManifest.xml and src/main/res. Output:
#   target/classes/...                         classes of every AAR (classes.jar + libs/*.jar)
#   target/generated-sources/r/**/R.java       R for the app, the project's other R packages, each AAR
#   target/app-res.apk                         app + AAR resources, for Robolectric
#   target/generated-test-resources/com/android/tools/test_config.properties
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.rensavik.android
AARS=$T/aars
mkdir -p "$AARS" "$T/classes"
for f in "$T"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  [ -e "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  touch "$d/.done"
done
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1) AAR classes into target/classes (javac, kotlinc and surefire all see them); again after a clean
if [ "$(cat "$T/classes/.aars-unpacked" 2>/dev/null)" != "$(ls "$AARS")" ]; then
  find "$AARS" \( -name classes.jar -o -path '*/libs/*.jar' \) -print0 | sort -z | while IFS= read -r -d '' j; do
    unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*/module-info.class' 2>/dev/null || true
  done
  ls "$AARS" > "$T/classes/.aars-unpacked"
fi

# 2) resource dirs of the AARs, cleaned for Debian's aapt (API 29)
RES_ARGS=(); RES_AARS=()
while IFS= read -r m; do
  d=$(dirname "$m")
  # the old support library's resources clash with AndroidX's (same attrs); its R comes from lib_r.py
  case "$(basename "$d")" in com.android.support.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_AARS+=("$d"); RES_ARGS+=(-S "$T/aar-res/$(basename "$d")"); fi
done < <(find "$AARS" -name AndroidManifest.xml | sort)
if [ "$(cat "$T/aar-res/.done" 2>/dev/null)" != "${RES_AARS[*]}" ]; then
  python3 "$B/tools/sanitize_aar_res.py" "$FRAMEWORK" "$T/aar-res" "${RES_AARS[@]}"
  echo "${RES_AARS[*]}" > "$T/aar-res/.done"
fi

# 3) aapt: R.java for the app package; R for the AARs (lib_r.py) and for the project's other R
#    packages (own_r.py). The resource apk is packed once, in step 4, with the merged manifest.
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --output-text-symbols "$T"
python3 "$B/tools/lib_r.py" "$T/R.txt" "$T/generated-sources/r" $(find "$AARS" -mindepth 1 -maxdepth 1 -type d | sort)
python3 "$B/tools/own_r.py" "$T/R.txt" "$T/generated-sources/r" "$B/src/main/java" "$APP_PKG"

# 4) the merged manifest (app + AARs), and Robolectric's build-system config (keys read by 4.18.1's DefaultManifestFactory)
python3 "$B/tools/merge_manifests.py" "$B/src/main/AndroidManifest.xml" "$T/AndroidManifest.xml" \
  $(find "$AARS" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort)
# the resource apk carries the merged manifest (and src/main/assets) too, so that Robolectric's package manager sees the
# libraries' components with their meta-data (Firebase finds its component registrars that way)
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" -S "$B/src/main/res" "${RES_ARGS[@]}" -A "$B/src/main/assets" -I "$FRAMEWORK" -F "$T/app-res.apk"
C=$T/generated-test-resources/com/android/tools; mkdir -p "$C"
cat > "$C/test_config.properties" <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/app-res.apk
android_custom_package=$APP_PKG
PROPS
