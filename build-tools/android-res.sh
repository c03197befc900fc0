#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the binary resources with Debian's aapt.
# Run by Maven in generate-sources (pom.xml, execution android-res), from the project's root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/aar $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
packages=()
res_dirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -a 'android/support/' >/dev/null; then
      # built on the old support library: rewritten to AndroidX by jetifier (build-tools/jetifier)
      [ -d $T/jetifier ] || mvn -B -q -f build-tools/jetifier/pom.xml dependency:copy-dependencies -DoutputDirectory="$(cd $T && pwd)/jetifier"
      java -cp "$T/jetifier/*" build-tools/jetifier/Jetify.java "$aar" "$T/aar/$name-jetified.aar"
      rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$T/aar/$name-jetified.aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      out=$T/aar-res/$name
      rm -rf "$out" && mkdir -p "$out"
      for folder in "$dir"/res/*; do
        base=$(basename "$folder")
        case "$base" in *-v3[0-9]|*-v3[0-9]-*) continue;; esac
        cp -r "$folder" "$out/$base"
        case "$base" in
          values*)
            find "$out/$base" -name '*.xml' -exec sed -i \
              -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
              -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
              -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
              -e 's#<dimen name="\([^"]*\)">\([^<]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} + ;;
          *) find "$out/$base" -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} + ;;
        esac
      done
    fi
    touch "$dir/.done"
  fi
  if [ -d "$T/aar-res/$name" ]; then
    res_dirs+=(-S "$T/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.pelmevex.app126437
PROPS
