#!/usr/bin/env bash
# Stand-in: starts the serial stand-in (see README.md): builds modemlines.so and modem with gcc
# into DIR, then runs socat with a pseudo-terminal linked at PORT whose far end is the modem.
# Runs until killed. Start the program that uses PORT with
#   LD_PRELOAD=DIR/modemlines.so MODEM_LINES=DIR/lines
# Usage: start.sh PORT [DIR]   (DIR defaults to target/serial)
set -e
here="$(cd "$(dirname "$0")" && pwd)"
port="$1"
dir="${2:-target/serial}"
mkdir -p "$dir"
dir="$(cd "$dir" && pwd)"
gcc -shared -fPIC -o "$dir/modemlines.so" "$here/modemlines.c" -ldl
gcc -o "$dir/modem" "$here/modem.c"
export MODEM_LINES="$dir/lines"
rm -f "$port"
socat PTY,link="$port",raw,echo=0 EXEC:"$dir/modem" &
pid=$!
trap 'kill $pid 2>/dev/null' EXIT INT TERM
while [ ! -e "$port" ]; do sleep 0.05; done
# holds the port open, so that socat goes on when the program closes it
exec 3<>"$port"
echo "serial stand-in on $port: LD_PRELOAD=$dir/modemlines.so MODEM_LINES=$MODEM_LINES"
wait $pid
