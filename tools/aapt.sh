#!/usr/bin/env bash
# Unpacks the AARs that `mvn initialize` copied, then links src/main/res with the res/ of every unpacked AAR (Debian's aapt): writes R for the app and for
# each AAR package (target/generated-sources/r) and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/aar
for f in target/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "target/aar/$n" ] || unzip -qo "$f" -d "target/aar/$n"
done
out=target/aar-res
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/generated-sources/r
args=() pkgs=()
for d in target/aar/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$out/$n"
  # aapt wants <item type="id"> in values XML and knows no android:lStar.
  find "$out/$n" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)">\s*</id>#<item type="id" name="\1"/>#g' \
    -e '/<attr name="android:lStar"\s*\/>/d' \
    -e 's# android:lStar="[^"]*"##g' {} +
  args+=(-S "$out/$n")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^app.caldanex.venue$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
