#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes into target/classes,
# runs Debian's aapt over the app's and the libraries' resources (R.java files and
# target/resources.ap_), and writes Robolectric's test_config.properties.
# Usage: aapt.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aars; mkdir -p "$aars" "$target/classes" "$target/merged-assets" "$target/generated-sources/aapt"

# AAPT2-only spellings in library resources that aapt1 rejects.
fix_aar_res() {
  local res=$1
  find "$res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
}

for d in "$aars"/*/; do
  [ -d "$d" ] || continue
  name=$(basename "$d")
  if [ ! -f "$target/aar-files/$name.aar" ]; then echo "aapt.sh: dropping stale $name"; rm -rf "$d"; fi
done
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir=$aars/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  [ -d "$dir/res" ] && fix_aar_res "$dir/res"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && unzip -qq -o "$jar" -x 'META-INF/*' 2>/dev/null || true)
  done
  touch "$dir/.done"
done

args=(-S "$base/src/main/res"); pkgs=()
for dir in $(ls -d "$aars"/*/ | sort); do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/merged-assets/"
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/merged-assets/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
args=(package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}"
  -A "$target/merged-assets" --extra-packages "$extra")
printf '%s\n' "${args[@]}" > "$target/aapt-args.txt"   # tools/check.sh runs the same
aapt "${args[@]}" -J "$target/generated-sources/aapt" -F "$target/resources.ap_"

cfg=$target/test-classes/com/android/tools; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/merged-assets
android_custom_package=com.braletor.app
CFG
