#!/usr/bin/env bash
# Runs in the Maven build (generate-sources): jetifies the AARs built on the support library,
# links the app's and the AARs' resources with Debian's aapt into R classes and the resources
# file that Robolectric reads, and unpacks the AARs' classes into the build's class folders.
# $1: the class path of the jetifier (the exec plugin's dependencies).
set -euo pipefail
jetifier_cp=$1
target=target
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

jetify=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  case $name in
    core-0.9.6.0|library-1.4.2|ucrop-2.2.0) jetify+=("$aar" "$unpacked/$name.aar") ;;
  esac
done
java -cp "$jetifier_cp" build/Jetify.java "${jetify[@]}"

res=()
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  [[ -f $unpacked/$name.aar ]] && aar=$unpacked/$name.aar
  unzip -q -o "$aar" -d "$unpacked/$name"
  classes=$target/classes
  case $name in
    monitor-*|espresso-idling-resource-*) classes=$target/test-classes ;;
    *)
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$unpacked/$name/AndroidManifest.xml" | head -n 1)")
      [[ -n $(ls -A "$unpacked/$name/res" 2>/dev/null) ]] && res+=(-S "$unpacked/$name/res")
      ;;
  esac
  for jar in "$unpacked/$name/classes.jar" "$unpacked/$name"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*'
  done
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=pual.pedometer.caloriecounter
PROPS
