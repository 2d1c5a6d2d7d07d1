#!/usr/bin/env bash
# Android resource step for a pure-Maven build (run by exec-maven-plugin in generate-sources).
# Input : target/aars.txt  - ':'-separated AAR paths from dependency:build-classpath (dependency order)
# Output: target/classes/           <- classes.jar (+ libs/*.jar) of every AAR, so kotlinc/javac/surefire see them
#         target/generated-sources/r <- R.java for the app and for every AAR package that has resources
#         target/app.ap_            <- compiled resources + manifest (aapt v1) that Robolectric loads
#         target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
TOOLS=$ROOT/tools
T=$ROOT/target
APP_PKG=${APP_PKG:-com.valdazo.longhuangf}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

# R.java for a library package: the library's own symbols (its R.txt) with the app's final ids,
# as Gradle does; much smaller than aapt's --extra-packages (a full copy of every id per package)
gen_lib_r() { # package lib-R.txt...
  local pkg=$1; shift
  local out=$T/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v app="$T/R.txt" '
    FILENAME != app { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
    }' "$@" "$T/R.txt" > "$out"
}

rm -rf "$T/aar" "$T/generated-sources/r" "$T/res"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# aapt v1 predates res/navigation: stage the app's res with navigation*/ folded into xml*/
# and @navigation/ references rewritten; R.navigation is added back to R.java below.
cp -r "$ROOT/src/main/res" "$T/res"
navs=()
for nd in "$T"/res/navigation*; do
  [ -d "$nd" ] || continue
  xd=$T/res/xml${nd#"$T"/res/navigation}
  mkdir -p "$xd"
  for f in "$nd"/*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
if [ ${#navs[@]} -gt 0 ]; then
  grep -rl '@navigation/' "$T/res" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
res=(-S "$T/res")

# aapt2-isms that aapt v1 rejects: <id name=x/>, re-declared formats of android: attrs,
# and forward references to ids (@id/x before @+id/x): every "@id/ becomes "@+id/ outside values
sanitize() {
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' 
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # API 31 resources (material 1.6) name attributes that the API 29 framework-res lacks
  find "$1" -maxdepth 1 -type d -name '*-v31' -exec rm -rf {} +
}
sanitize "$T/res"
declare -A rtxt=()   # library package -> its R.txt files
IFS=: read -ra aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && unz "$aar" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then sanitize "$d/res"; res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && rtxt[$p]+="$d/R.txt "
  fi
done
rm -rf "$T/classes/META-INF/MANIFEST.MF"
# some AARs (e.g. SmartRefreshLayout 2.x) still name android.support classes: Gradle jetifies them, we do too
java "$TOOLS/Jetify.java" "$TOOLS/jetifier.map" "$T/classes"
# assets: src/main/assets plus the ECharts library that the pom unpacked into target/echarts
rm -rf "$T/assets" && mkdir -p "$T/assets"
[ -d "$ROOT/src/main/assets" ] && cp -r "$ROOT/src/main/assets/." "$T/assets/"
find "$T/echarts" -name echarts.min.js -exec cp {} "$T/assets/" \; 2>/dev/null || true
assets=(-A "$T/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/app.ap_"
for p in "${!rtxt[@]}"; do gen_lib_r "$p" ${rtxt[$p]}; done
if [ ${#navs[@]} -gt 0 ]; then
  rjava=$T/generated-sources/r/${APP_PKG//.//}/R.java
  decl=$(printf '%s\n' "${navs[@]}" | sort -u | sed 's/.*/    public static final int & = R.xml.&;/')
  body="  public static final class navigation {"$'\n'"$decl"$'\n'"  }"
  awk -v body="$body" 'NR==FNR{n=NR; next} FNR==n{print body} {print}' "$rjava" "$rjava" > "$rjava.tmp" && mv "$rjava.tmp" "$rjava"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
P
echo "aapt: ${#aars[@]} AARs, $(( ${#res[@]} / 2 )) res dirs, R for $APP_PKG + ${#rtxt[@]} library packages"
