#!/usr/bin/env bash
# 1) unpacks the AARs that maven-dependency-plugin copied (Maven has no unarchiver for .aar):
#    classes.jar (+ libs/*.jar) -> target/classes (main AARs) or target/test-classes (test-only AARs)
# 2) runs Debian's aapt: R.java for the app package, the extra packages and every AAR package,
#    plus the binary resources APK (target/resources.ap_) that Robolectric loads.
# Usage: android-prep.sh <basedir> <builddir> <extra R packages, comma-separated>
set -euo pipefail
base="$1"; out="$2"; extra="${3:-}"
fw="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
for t in aapt unzip; do command -v $t >/dev/null || { echo "$t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$fw" ] || { echo "$fw missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # <dir of .aar files> <class output dir>
  local src="$1" classes="$2" a d
  mkdir -p "$classes"
  for a in "$src"/*.aar; do
    [ -e "$a" ] || continue
    d="$out/aars/$(basename "$a" .aar)"; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
    done
  done
}
rm -rf "$out/aars"
unpack "$out/aar-files" "$out/classes"
unpack "$out/test-aar-files" "$out/test-classes"

gen="$out/generated-sources/r"; rm -rf "$gen"; mkdir -p "$gen"
sargs=(-S "$base/src/main/res")          # app res first: the first -S takes precedence
pkgs="$extra"
for a in "$out"/aar-files/*.aar; do
  [ -e "$a" ] || continue
  d="$out/aars/$(basename "$a" .aar)"
  [ -d "$d/res" ] && sargs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="${pkgs:+$pkgs,}$p"
done
pkgs=$(tr ',' '\n' <<<"$pkgs" | grep -v '^$' | sort -u | paste -sd: -)   # aapt wants a colon-separated list
aargs=(); [ -d "$base/src/main/assets" ] && aargs=(-A "$base/src/main/assets")   # the app's assets go into the APK
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${sargs[@]}" "${aargs[@]}" -I "$fw" \
  ${pkgs:+--extra-packages "$pkgs"} -J "$gen" -F "$out/resources.ap_"
echo "android-prep: $(find "$gen" -name R.java | wc -l) R classes, $out/resources.ap_"

# 3) Debian's aidl turns src/main/aidl into Java sources (target/generated-sources/aidl)
aout="$out/generated-sources/aidl"; rm -rf "$aout"; mkdir -p "$aout"
if [ -d "$base/src/main/aidl" ]; then
  command -v aidl >/dev/null || { echo "aidl missing: apt-get install -y aidl" >&2; exit 1; }
  mapfile -t files < <(find "$base/src/main/aidl" -name '*.aidl' | sort)
  for f in "${files[@]}"; do
    grep -qE '^\s*(oneway\s+)?interface\s' "$f" || continue   # parcelable declarations make no source
    aidl --lang=java -I"$base/src/main/aidl" -o"$aout" "$f"
  done
  echo "android-prep: $(find "$aout" -name '*.java' | wc -l) AIDL interfaces"
fi
