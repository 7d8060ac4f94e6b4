#!/usr/bin/env bash
# Runs Debian's aapt 10 (apt-get install -y aapt android-framework-res) over the app's
# res/ plus the res/ of every unpacked AAR and writes, under $OUT:
#   r/**/R.java    R for the app package, and a stub R for every AAR package that has an
#                  R.txt (library code reads its own R at run time: androidx.core.R, ...)
#   resources.ap_  the compiled resource APK that Robolectric loads (binary resources)
#   test-resources/com/android/tools/test_config.properties
#                  where Robolectric finds manifest + resource APK (the file AGP writes
#                  for unitTests.includeAndroidResources)
# Environment: APP_PACKAGE APP_MANIFEST APP_RES AARS_DIR OUT ANDROID_ALL_JAR
#              [APP_R_PACKAGES="a.b c.d"] [AAPT=aapt] [FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk]
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
for v in APP_PACKAGE APP_MANIFEST APP_RES AARS_DIR OUT ANDROID_ALL_JAR; do
  [[ -n "${!v:-}" ]] || { echo "aapt-resources.sh: $v is not set" >&2; exit 2; }
done
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 2; }
[[ -f "$FRAMEWORK_RES" ]] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 2; }
[[ -d "$AARS_DIR" ]] || { echo "$AARS_DIR missing: build from the root so android-libs runs first" >&2; exit 2; }
shopt -s nullglob

rm -rf "$OUT/r" "$OUT/resources.ap_" "$OUT/lib-res" "$OUT/framework-ext"
mkdir -p "$OUT/r" "$OUT/lib-res" "$OUT/framework-ext/res/values" "$OUT/test-resources/com/android/tools"

# ---- 1. library res folders (copied, then patched for aapt 10) and library packages
res_args=(-S "$APP_RES")          # first -S wins on duplicates; the rest are overlays
extra=()
for d in "$AARS_DIR"/*/; do
  d=${d%/}
  if [[ -d "$d/res" && -n "$(find "$d/res" -type f -print -quit)" ]]; then
    lib="$OUT/lib-res/$(basename "$d")"
    cp -r "$d/res" "$lib"
    res_args+=(-S "$lib")
  fi
  if [[ -s "$d/R.txt" ]]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ -n "$pkg" && "$pkg" != "$APP_PACKAGE" ]] && extra+=("$pkg")
  fi
done
# the app's own code reads R under more package names than the manifest's (APP_R_PACKAGES)
for pkg in ${APP_R_PACKAGES:-}; do extra+=("$pkg"); done
(( ${#extra[@]} )) && mapfile -t extra < <(printf '%s\n' "${extra[@]}" | sort -u)

# aapt2-only syntax that aapt 10 rejects (<id/>, <macro>, re-formatted android: attrs)
perl "$(dirname "${BASH_SOURCE[0]}")/aapt1-compat.pl" "$OUT/lib-res"

# ---- 2. framework extension: public android:* resources newer than framework-res.apk
# (Debian's is API 29; e.g. androidx.core >= 1.7 declares <attr name="android:lStar"/>, API 31,
#  and aapt fails "unable to find attribute android:lStar").  We build a tiny "android"
# package (id 0x01) holding just the missing names at their real public ids, read from
# android.R$<type> in the android-all jar, and pass it as a second -I.  At run time
# Robolectric resolves those ids against the real SDK 35 framework.
ext="$OUT/framework-ext"
"$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null |
  sed -nE 's#^ *spec resource 0x01[0-9a-f]{6} android:([a-z]+)/([^:]+):.*#\1/\2#p' | sort -u > "$ext/have.txt"
grep -rhoE '([@?]android:[a-z]+/[A-Za-z0-9_.]+|android:[A-Za-z_][A-Za-z0-9_]*)' --include='*.xml' \
    "$APP_RES" "$OUT/lib-res" "$APP_MANIFEST" |
  sed -E 's#^[@?]android:#android:#; s#^android:([A-Za-z_][A-Za-z0-9_]*)$#attr/\1#; s#^android:##' |
  sort -u > "$ext/want.txt"
comm -13 "$ext/have.txt" "$ext/want.txt" > "$ext/missing.txt"
n_ext=0
if [[ -s "$ext/missing.txt" ]]; then
  types=$(cut -d/ -f1 "$ext/missing.txt" | sort -u)
  classes=(); for t in $types; do classes+=("android.R\$$t"); done
  javap -constants -cp "$ANDROID_ALL_JAR" "${classes[@]}" 2>/dev/null |
    awk '/^(public )?(final )?class android\.R\$/ {split($0, a, "R\\$"); split(a[2], b, " "); t=b[1]}
         /public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ {n=$5; v=$7; sub(";", "", v); print t "/" n, v}' \
    > "$ext/ids.txt"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    while IFS=/ read -r type name; do
      id=$(awk -v k="$type/${name//./_}" '$1 == k {print $2}' "$ext/ids.txt")
      [[ -n "$id" ]] || continue   # not a framework resource (e.g. "android:Theme" from a parent name)
      hex=$(printf '0x%08x' "$id")
      case $type in
        attr)     echo "  <attr name=\"$name\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>" ;;
        color)    echo "  <color name=\"$name\">#ff000000</color>" ;;
        dimen)    echo "  <dimen name=\"$name\">0dp</dimen>" ;;
        drawable) echo "  <drawable name=\"$name\">#00000000</drawable>" ;;
        string)   echo "  <string name=\"$name\"></string>" ;;
        integer)  echo "  <integer name=\"$name\">0</integer>" ;;
        bool)     echo "  <bool name=\"$name\">false</bool>" ;;
        style)    echo "  <style name=\"$name\" parent=\"\"/>" ;;
        id)       echo "  <item type=\"id\" name=\"$name\"/>" ;;
        *)        echo "aapt-resources.sh: no stand-in for android:$type/$name" >&2; continue ;;
      esac
      echo "  <public type=\"$type\" name=\"$name\" id=\"$hex\"/>"
      echo "$type/$name $hex" >> "$ext/added.txt"
    done < "$ext/missing.txt"
    echo '</resources>'
  } > "$ext/res/values/public.xml"
  if [[ -s "$ext/added.txt" ]]; then
    n_ext=$(wc -l < "$ext/added.txt")
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$ext/AndroidManifest.xml"
    "$AAPT" package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$ext/framework-ext.apk"
    echo "[aapt] framework extension ($ext/added.txt) for $n_ext resource(s) newer than framework-res.apk: $(cut -d' ' -f1 "$ext/added.txt" | head -n 4 | paste -sd' ' -) ..."
  fi
fi
ext_args=(); [[ -f "$ext/framework-ext.apk" ]] && ext_args=(-I "$ext/framework-ext.apk")

# ---- 3. one aapt run: R.java for the app package + the resource APK
# (grep drops the harmless warnings that the second "android" package causes:
#  "entry index(..) is beyond type entryCount", "Package not found for resource #0101....")
set +e
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$APP_MANIFEST" \
  -I "$FRAMEWORK_RES" "${ext_args[@]}" \
  "${res_args[@]}" \
  -J "$OUT/r" \
  -F "$OUT/resources.ap_" 2> "$OUT/aapt.log"
rc=$?
set -e
grep -vE 'ResourceType W .*(entry count inconsistent|is beyond type entryCount|is larger than entry count)|Package not found for resource #01' "$OUT/aapt.log" >&2 || true
[[ $rc -eq 0 ]] || { echo "aapt failed ($rc)" >&2; exit $rc; }

# ---- 3b. R for the library packages.  aapt --extra-packages would write the same
# multi-MB R.java once per package (84 MB for 33 packages with Material Components,
# 13 s of javac).  Instead: drop the javadoc from the app's R, make its inner classes
# non-final, and give every library package a stub R whose inner classes extend the
# app's: `getstatic androidx/core/R$attr.lStar` resolves to the inherited field (JVMS
# 5.4.3.2), and javac/kotlinc accept androidx.core.R.attr.lStar in source too.
app_r="$OUT/r/${APP_PACKAGE//.//}/R.java"
perl -0777 -i -pe 's{/\*.*?\*/}{}gs; s{^[ \t]*\n}{}gm; s{public static final class (\w+) \{}{public static class $1 \{}g' "$app_r"
inner=$(sed -nE 's/^ *public static class ([a-z_]+) \{.*/\1/p' "$app_r")
for pkg in "${extra[@]}"; do
  f="$OUT/r/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$f")"
  {
    echo "/* generated by aapt-resources.sh: library R = app R ($APP_PACKAGE) */"
    echo "package $pkg;"
    echo "public final class R {"
    echo "  private R() {}"
    for c in $inner; do echo "  public static final class $c extends $APP_PACKAGE.R.$c {}"; done
    echo "}"
  } > "$f"
done

# ---- 4. Robolectric: manifest + resource APK (keys of AGP's test_config.properties)
cat > "$OUT/test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$APP_MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "[aapt] R.java for $APP_PACKAGE + ${#extra[@]} library packages, $(( ${#res_args[@]} / 2 )) res folders; $OUT/resources.ap_"
