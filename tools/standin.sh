#!/bin/bash
# Starts, stops or restarts the stand-in of the app's REST API (stubs/api/server.py) on this machine.
# The code's hosts stay as written: the JVM is pointed here by a hosts file and a trust store, e.g.
#   -Djdk.net.hosts.file=target/standin/hosts -Djavax.net.ssl.trustStore=target/standin/truststore.p12
#   -Djavax.net.ssl.trustStorePassword=standin -Djavax.net.ssl.trustStoreType=PKCS12
# (surefire's argLine and /work/loop/standin-props carry them, with absolute paths).
# usage: tools/standin.sh start|stop|restart|status
# start makes, under target/standin/: key.pem and cert.pem (self-signed, its subjectAltNames name every
# *.example host that src/main/java names, *.example and localhost), truststore.p12 (that certificate,
# password "standin"), hosts (those names and localhost -> 127.0.0.1); then it starts the server on
# port 443 (log: target/standin/server.log) and waits until it listens. It does nothing if the
# server already listens.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
dir="$root/target/standin"
port=${STANDIN_PORT:-443}
pidfile="$dir/server.pid"

listening() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }

hosts_named() {
  { grep -rhoE '[a-z0-9.-]+\.example' src/main/java 2>/dev/null || true; } | sed 's/^[.-]*//' | sort -u
}

renewed=0
make_files() {
  mkdir -p "$dir"
  local names; names=$(hosts_named)
  local stamp; stamp=$(printf '%s\n' $names | sha1sum | cut -c1-12)
  # The certificate is made again only when the list of hosts changed.
  if [ ! -s "$dir/cert.pem" ] || [ ! -s "$dir/truststore.p12" ] || [ "$(cat "$dir/hosts.stamp" 2>/dev/null)" != "$stamp" ]; then
    local san="DNS:localhost,DNS:*.example,IP:127.0.0.1"
    for h in $names; do san="$san,DNS:$h"; done
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -sha256 -subj "/CN=app-api.example" \
      -addext "subjectAltName=$san" -addext "basicConstraints=critical,CA:TRUE" \
      -addext "keyUsage=critical,digitalSignature,keyEncipherment,keyCertSign" \
      -addext "extendedKeyUsage=serverAuth" \
      -keyout "$dir/key.pem" -out "$dir/cert.pem" 2>/dev/null
    rm -f "$dir/truststore.p12"
    keytool -importcert -noprompt -alias standin -file "$dir/cert.pem" -keystore "$dir/truststore.p12" \
      -storetype PKCS12 -storepass standin >/dev/null 2>&1
    { echo "127.0.0.1 localhost"; for h in $names; do echo "127.0.0.1 $h"; done; } > "$dir/hosts"
    echo "$stamp" > "$dir/hosts.stamp"
    renewed=1
  fi
}

start() {
  make_files
  # a server that still holds the certificate made before is started again with the new one
  if [ "$renewed" = 1 ]; then stop; fi
  if listening; then return 0; fi
  # -u: the log shows each request as it comes
  nohup python3 -u -B "$root/stubs/api/server.py" --port "$port" --cert "$dir/cert.pem" --key "$dir/key.pem" \
    >> "$dir/server.log" 2>&1 < /dev/null &
  echo $! > "$pidfile"
  for _ in $(seq 1 100); do
    if listening; then return 0; fi
    if ! kill -0 "$(cat "$pidfile")" 2>/dev/null; then
      echo "standin: the server did not start; see $dir/server.log" >&2; tail -n 20 "$dir/server.log" >&2; return 1
    fi
    sleep 0.1
  done
  echo "standin: the server does not listen on port $port; see $dir/server.log" >&2
  return 1
}

stop() {
  if [ -s "$pidfile" ]; then
    local pid; pid=$(cat "$pidfile")
    if kill -0 "$pid" 2>/dev/null; then
      kill "$pid"
      for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    fi
    rm -f "$pidfile"
  fi
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  restart) stop; start ;;
  status) if listening; then echo "listening on $port"; else echo "not running"; exit 1; fi ;;
  *) echo "usage: $0 start|stop|restart|status" >&2; exit 2 ;;
esac
