#!/usr/bin/env bash
# Android resource + AAR (and apklib) step for a plain-Maven Android build (run by exec-maven-plugin, see pom.xml).
#
#   aar-aapt.sh main   (phase generate-sources)
#     - unzips every AAR that maven-dependency-plugin copied to $BUILD_DIR/aar-files into $BUILD_DIR/aar/<name>/
#     - unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (so javac, surefire and Robolectric see them)
#     - runs Debian's aapt (v1) once over the app's res/ plus every AAR's res/ against framework-res.apk:
#         * writes R.java for the app package AND, via --extra-packages, for the package of every AAR manifest,
#           all with the ids of the one resource table
#         * writes the binary resource APK target/resources.ap_ that Robolectric loads
#   aar-aapt.sh test   (phase generate-test-sources)
#     - unzips classes.jar of test-only AARs (androidx.test:monitor, ... brought by Robolectric) into target/test-classes
#     - writes target/test-classes/com/android/tools/test_config.properties for Robolectric
#
# Needs: bash, unzip, sed, aapt + android-framework-res (apt-get install aapt android-framework-res unzip).
# All paths come from the environment (set in pom.xml).
set -euo pipefail
shopt -s nullglob

mode=${1:?usage: aar-aapt.sh main|test}
: "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${ASSETS_DIR:?}"
: "${FRAMEWORK_RES:?}" "${R_DIR:?}" "${RES_APK:?}"
AAPT=${AAPT:-aapt}

aar_files=$BUILD_DIR/aar-files
aar_test_files=$BUILD_DIR/aar-test-files

# unzip a jar into a class directory, dropping what must not land on a class path
unjar() {
  unzip -q -o "$1" -d "$2"
  rm -f "$2/META-INF/MANIFEST.MF" "$2/META-INF/services/javax.annotation.processing.Processor"
}

case "$mode" in
main)
  command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
  [ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
  aar_dir=$BUILD_DIR/aar
  rm -rf "$aar_dir" "$R_DIR"
  mkdir -p "$aar_dir" "$CLASSES_DIR" "$R_DIR"

  res_args=()
  [ -d "$RES_DIR" ] && res_args+=(-S "$RES_DIR")        # the app's own res/ first: it wins over the libraries
  pkgs=()
  for f in "$aar_files"/*.aar; do
    name=$(basename "$f" .aar)
    d=$aar_dir/$name
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unjar "$j" "$CLASSES_DIR"
    done
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  done
  # an apklib (sources + res): its sources go to $BUILD_DIR/apklib-src, compiled with the app
  rm -rf "$BUILD_DIR/apklib-src"; mkdir -p "$BUILD_DIR/apklib-src"
  for f in "$aar_files"/*.apklib; do
    d=$aar_dir/$(basename "$f" .apklib)
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    cp -r "$d"/src/. "$BUILD_DIR/apklib-src/"
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  done
  extra=$(IFS=:; echo "${pkgs[*]}")
  asset_args=()
  [ -d "$ASSETS_DIR" ] && asset_args+=(-A "$ASSETS_DIR")

  cmd=("$AAPT" package -f -m --auto-add-overlay
       -M "$MANIFEST" -I "$FRAMEWORK_RES"
       "${res_args[@]}" "${asset_args[@]}"
       --extra-packages "$extra"
       -J "$R_DIR" --output-text-symbols "$BUILD_DIR"
       -F "$RES_APK")
  printf '%q ' "${cmd[@]}" > "$BUILD_DIR/aapt-command.txt"; echo >> "$BUILD_DIR/aapt-command.txt"
  echo "[aar-aapt] ${#pkgs[@]} AARs unpacked, ${#res_args[@]} -S args; aapt command in $BUILD_DIR/aapt-command.txt"
  rc=0
  "${cmd[@]}" > "$BUILD_DIR/aapt.log" 2>&1 || rc=$?
  grep -v 'iCCP: known incorrect sRGB profile' "$BUILD_DIR/aapt.log" || true   # harmless libpng noise
  [ "$rc" -eq 0 ] || { echo "[aar-aapt] aapt failed with exit code $rc" >&2; exit "$rc"; }
  ;;
test)
  mkdir -p "$TEST_CLASSES_DIR/com/android/tools"
  for f in "$aar_test_files"/*.aar; do
    [ -e "$aar_files/$(basename "$f")" ] && continue     # already on the main class path
    tmp=$BUILD_DIR/aar-test/$(basename "$f" .aar)
    rm -rf "$tmp"; mkdir -p "$tmp"
    unzip -q -o "$f" -d "$tmp"
    for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      [ -f "$j" ] && unjar "$j" "$TEST_CLASSES_DIR"
    done
    echo "[aar-aapt] test AAR on the test class path: $(basename "$f")"
  done
  # Robolectric 4.18.1 (org.robolectric.internal.DefaultManifestFactory) reads exactly these keys
  cat > "$TEST_CLASSES_DIR/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
PROPS
  ;;
*)
  echo "usage: aar-aapt.sh main|test" >&2; exit 2 ;;
esac
