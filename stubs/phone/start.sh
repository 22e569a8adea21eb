#!/usr/bin/env bash
# The start command: builds the app, starts the backend stand-in (HTTPS on port 443 of a loopback
# address), then boots the app on the phone stand-in (standin.phone.Phone on Robolectric), which reads commands
# on standard input and prints the screen after each; the backend is stopped at the end.
#   bash stubs/phone/start.sh < commands.txt     (BUILD_DIR=dir builds elsewhere than target/,
#   BACKEND_IP=127.0.0.N puts the backend on another loopback address than 127.0.0.1)
set -euo pipefail
top=$(cd "$(dirname "$0")/../.." && pwd)
build=${BUILD_DIR:-$top/target}
ip=${BACKEND_IP:-127.0.0.1}
cd "$top"
mvn -q -DskipTests -Dbuild.dir="$build" -Dbackend.ip="$ip" test-compile </dev/null >&2
mvn -q -Dbuild.dir="$build" dependency:build-classpath -Dmdep.includeScope=test \
  -Dmdep.outputFile="$build/phone.classpath" </dev/null >&2
cp=$build/test-classes:$build/classes:$(cat "$build/phone.classpath")
jvm=(-Djdk.net.hosts.file="$build/hosts" -Djavax.net.ssl.trustStore="$build/backend.jks"
  -Djavax.net.ssl.trustStorePassword=changeit -Drobolectric.usePreinstrumentedJars=false -Xmx3g)
java "${jvm[@]}" -cp "$cp" standin.backend.BackendServer </dev/null >&2 &
backend=$!
trap 'kill $backend 2>/dev/null; wait $backend 2>/dev/null || true' EXIT
until (exec 3<>/dev/tcp/$ip/443) 2>/dev/null; do
  kill -0 $backend 2>/dev/null || { echo "the backend stand-in did not start" >&2; exit 1; }
  sleep 0.2
done
java "${jvm[@]}" -cp "$cp" standin.phone.Phone
