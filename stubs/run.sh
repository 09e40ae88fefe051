#!/usr/bin/env bash
# The start: builds the app, starts the server stand-in (stubs/server) unless one already answers on
# the port, opens a screen in AppHost against it, and stops the server it started.
# Usage: bash stubs/run.sh [SCREEN [EXTRAS [STEPS]]], e.g.
#   bash stubs/run.sh circle.detail.CircleDetailActivity 'topicId=1' 'love;input=好啊;submit'
# USER_NAME (default zhangsan) signs in; PORT (default 18080) is the server's.
set -eu
cd "$(dirname "$0")/.."
port=${PORT:-18080}
up() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }
mvn -q -B test-compile
if ! up; then
    java -cp target/classes stubs/server/Server.java "$port" &
    trap "kill $!" EXIT
    until up; do sleep 0.2; done
fi
mvn -q -B test -Dtest=AppHost -Dport="$port" -Duser="${USER_NAME:-zhangsan}" \
    -Dscreen="${1:-scoop.ScoopHomeActivity}" -Dextras="${2:-}" -Dsteps="${3:-}"
