#!/usr/bin/env bash
# generate-sources step: unpacks each aar, puts its classes.jar into target/classes, runs Debian's aapt over
# the manifest, src/main/res and every aar's res (R.java for the app and the library packages, plus
# target/resources.ap_ for Robolectric), and builds the native stand-in library from stubs/native.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/res-libs" "$T/native" src/main/assets
res_args=()
packages=()
for file in "$T"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar="$T/aars/$name"
  [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; }
  if [ -f "$aar/classes.jar" ]; then
    unzip -qo "$aar/classes.jar" -d "$T/classes"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt 1 reads neither <id name="x"/> nor android:lStar: rewrite the copy.
    rm -rf "$T/res-libs/$name"; cp -r "$aar/res" "$T/res-libs/$name"
    find "$T/res-libs/$name" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
    res_args+=(-S "$T/res-libs/$name")
    packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# Native stand-in for the ndkexample library (see stubs/native).
if [ -d stubs/native ]; then
  JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libndkexample.so" stubs/native/*.c
fi
