#!/bin/bash
# Starts, stops or restarts the stand-in of the app's REST API (stubs/api/server.py) on this machine.
# The code's hosts stay as written: the JVM is pointed here by a hosts file and a trust store, e.g.
#   -Djdk.net.hosts.file=target/standin/hosts -Djavax.net.ssl.trustStore=target/standin/truststore.p12
#   -Djavax.net.ssl.trustStorePassword=standin -Djavax.net.ssl.trustStoreType=PKCS12
# (surefire's argLine and tools/start.sh carry them, with absolute paths).
# usage: tools/standin.sh start|stop|restart|status (the MQTT broker too: see start_broker)
# start makes, under target/standin/: key.pem and cert.pem (self-signed, its subjectAltNames name every
# *.example host that src/main/java names, the live gateway's, *.example and localhost), truststore.p12 (that certificate,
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
  { grep -rhoE '[a-z0-9.-]+\.example' src/main/java 2>/dev/null || true
    # the live gateway's hosts (VLSConfig) under the session's vls.host (stubs/api/state.py LIVE_HOST)
    for h in auth.gateway api.gateway video-api.gateway video-live.gateway tmg-stream.gateway rewards.video; do echo "$h.live.example"; done
    # the LiveKit server of video calls, which the API names in each call (stubs/api/routes/video_calls.py, livekit.py)
    echo livekit.app-api.example
  } | sed 's/^[.-]*//' | sort -u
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

# The MQTT broker (Debian's mosquitto) on the port that the app's pubsubApi names, TLS with the same
# certificate, on this machine only; the hosts file points pubsub.service.example here. Only the
# stand-in's sessions get in (user name the access token, password the profile id, each reading its
# own user/ID/ topics): stubs/api/mqtt.py writes the password and ACL files and has the broker reload
# them. Log: target/standin/mosquitto.log.
broker_port=${STANDIN_MQTT_PORT:-8883}
broker_pidfile="$dir/mosquitto.pid"
broker_listening() { (exec 3<>"/dev/tcp/127.0.0.1/$broker_port") 2>/dev/null; }

start_broker() {
  if broker_listening; then return 0; fi
  local mosquitto; mosquitto=$(command -v mosquitto || echo /usr/sbin/mosquitto)
  [ -x "$mosquitto" ] || { echo "standin: no MQTT broker: apt-get install -y mosquitto" >&2; return 1; }
  touch "$dir/mqtt-passwd" "$dir/mqtt-acl"
  printf '%s\n' "user $(id -un)" "persistence false" "allow_anonymous false" "password_file $dir/mqtt-passwd" \
    "acl_file $dir/mqtt-acl" "log_dest file $dir/mosquitto.log" "listener $broker_port 127.0.0.1" \
    "certfile $dir/cert.pem" "keyfile $dir/key.pem" "pid_file $broker_pidfile" > "$dir/mosquitto.conf"
  # -d: the broker runs on by itself and writes its own pid file
  "$mosquitto" -c "$dir/mosquitto.conf" -d >> "$dir/mosquitto.log" 2>&1 < /dev/null
  for _ in $(seq 1 50); do
    if broker_listening; then return 0; fi
    sleep 0.1
  done
  echo "standin: the MQTT broker does not listen on port $broker_port; see $dir/mosquitto.log" >&2
  return 1
}

stop_broker() {
  if [ -s "$broker_pidfile" ]; then
    local pid; pid=$(cat "$broker_pidfile")
    if kill -0 "$pid" 2>/dev/null; then
      kill "$pid"
      for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    fi
    rm -f "$broker_pidfile"
  fi
}

stop() {
  stop_broker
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
  start) start; start_broker ;;
  stop) stop ;;
  restart) stop; start; start_broker ;;
  status) if listening; then echo "listening on $port"; else echo "not running"; exit 1; fi
    if broker_listening; then echo "MQTT broker listening on $broker_port"; else echo "MQTT broker not running"; exit 1; fi ;;
  *) echo "usage: $0 start|stop|restart|status" >&2; exit 2 ;;
esac
