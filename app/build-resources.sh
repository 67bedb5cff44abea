#!/usr/bin/env bash
# Makes R.java (for the app and for each library with resources) and the resource apk that Robolectric
# loads, with Debian's aapt v1, from src/main/res and the AARs that android-deps unpacked.
set -euo pipefail
cd "$(dirname "$0")"
aars=../android-deps/target/aar
out=target/aapt
rm -rf $out && mkdir -p $out/r $out/res
res=() packages=()
for aar in $aars/*/; do
  name=$(basename $aar)
  [ -d $aar/res ] || continue
  cp -r $aar/res $out/res/$name
  # aapt v1 reads no aapt2 <id name="x"/>
  find $out/res/$name -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' {} +
  res+=(-S $out/res/$name)
  if [ -s $aar/R.txt ]; then packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $aar/AndroidManifest.xml)); fi
done
# Debian's framework (API 29) has no android:lStar: androidx.core's colour lists read it through core's own lStar
sed -i '/<attr name="android:lStar"\/>/d' $out/res/androidx.core.core-*/values/values.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $out/r -F $out/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
sed -i 's|\(int ColorStateListItem_lStar *= *\([0-9]*\);\)|\1 public static final int ColorStateListItem_android_lStar = \2;|' $out/r/androidx/core/R.java
mkdir -p target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.selletra.ozziostomy\n' \
  "$PWD/$out/resources.ap_" "$(realpath ../src/main/AndroidManifest.xml)" \
  > target/test-classes/com/android/tools/test_config.properties
