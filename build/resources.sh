#!/usr/bin/env bash
# The resource step of the Maven build (pom.xml calls it in generate-sources with target/ as $1):
# unpacks the Android libraries (AARs), pins the app's resources to the numbers that the
# committed R.java gives them, compiles the manifest and all resources with Debian's aapt into
# the package Robolectric loads, writes R for the library packages, and makes the hosts file
# and trust store that point the app's backend host names at the stand-in on this machine.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
aars=$out/aars
gen=$out/generated-sources/aapt
pins=$out/res-pins/values
mkdir -p "$gen" "$pins" "$out/classes" "$out/test-classes/com/android/tools"

packages=()
resdirs=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # aapt v1 rejects <id name=".."/> in values; it takes the same as an item
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"( ?/>)#<item type="id" name="\1"\2#g' {} + 2>/dev/null || true
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$pkg" in
    ""|com.zalmenex.panchang|androidx.lifecycle.runtime|androidx.navigation.common) ;;
    *) packages+=("$pkg") ;;
  esac
done

# public.xml: every resource that src/main/res defines keeps its number from R.java;
# every id that R.java names is declared here, so that it can be pinned too
python3 - "$top/src/main/java/com/zalmenex/panchang/R.java" "$top/src/main/res" "$pins" <<'PY'
import os, re, sys
rjava, res, pins = sys.argv[1:]
defined = set()
for d in os.listdir(res):
    kind = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if kind != 'values':
            defined.add((kind, f.split('.')[0]))
            continue
        text = open(os.path.join(res, d, f), encoding='utf-8').read()
        for tag, name in re.findall(r'<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals)\s[^>]*?name="([^"]+)"', text):
            entry_kind = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            defined.add((entry_kind, name))
        for entry_kind, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
            defined.add((entry_kind, name))
kind, ids, public = None, [], []
for line in open(rjava, encoding='utf-8'):
    m = re.search(r'class (\w+) \{', line)
    if m:
        kind = m.group(1)
    m = re.search(r'static int (\w+) = (\d+);', line)
    if m and kind != 'styleable':
        name, num = m.group(1), int(m.group(2))
        if kind == 'id':
            ids.append(name)
        if kind == 'anim':  # aapt v1 keeps type 1 for attr: anim is built as type 2, then swapped
            num = num & 0xff00ffff | 0x20000
        if kind == 'id' or (kind, name) in defined:
            public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, num))
with open(os.path.join(pins, 'ids.xml'), 'w') as f:
    f.write('<resources>\n%s\n</resources>\n' % '\n'.join('  <item type="id" name="%s"/>' % i for i in ids))
with open(os.path.join(pins, 'public.xml'), 'w') as f:
    f.write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
PY

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$out/aapt-r" && mkdir -p "$out/aapt-r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" -S "$out/res-pins" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_" -J "$out/aapt-r" --extra-packages "$extra"
python3 "$top/build/swap_types.py" "$out/resources.ap_" "$out/aapt-r"
# the app's R and the two library R classes in src are committed; the rest is generated
rm -rf "$gen" && mkdir -p "$gen"
(cd "$out/aapt-r" && find . -name R.java ! -path './com/zalmenex/panchang/*' \
   ! -path './androidx/lifecycle/runtime/*' ! -path './androidx/navigation/common/*' \
   -exec cp --parents {} "$gen" \;)

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.zalmenex.panchang
PROPS

# the backend's host names, pointed at the stand-in on this machine (a loopback address, $2), and its certificate
hosts="api.example api.calendar-app.example api.calendar-host.example api.almanac.example api.app.example appapi.example backend.example"
printf '127.0.0.1 localhost\n%s %s\n' "${2:-127.0.0.1}" "$hosts" > "$out/hosts"
if [ ! -f "$out/backend.jks" ]; then
  san=$(printf 'dns:%s,' $hosts localhost)ip:127.0.0.1
  keytool -genkeypair -keystore "$out/backend.jks" -storepass changeit -keypass changeit \
    -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
    -ext "san=$san" >/dev/null 2>&1
fi
