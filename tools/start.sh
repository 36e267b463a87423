#!/bin/bash
# Starts the program under Robolectric, its host here: the manifest's Application, then the launcher
# activity that the manifest names, through onCreate/onResume. Prints the texts that the screen
# shows and the path of a picture of it (PNG, drawn with Robolectric's native graphics).
# With --steps FILE it then does a user's steps from FILE (tap, type, enter, back, google, facebook,
# picture, wait, png: see UserSteps.kt), following the app from screen to screen, and prints the
# activity on top and the texts of its screen after each step; PNG_PATH then gets the last screen.
# The API stand-in (tools/standin.sh) is started first when it exists.
# Once the tree is built (target/test-classes and target/test-classpath.txt, no source newer), it runs
# the test class with java directly; otherwise it compiles the tree first (mvn test-compile).
# usage: tools/start.sh [--steps FILE] [PNG_PATH]
set -euo pipefail
cd "$(dirname "$0")/.."
steps=""
if [ "${1:-}" = "--steps" ]; then
  [ -f "${2:-}" ] || { echo "usage: tools/start.sh [--steps FILE] [PNG_PATH]" >&2; exit 2; }
  steps=$(realpath "$2"); shift 2
fi
if [ -n "$steps" ]; then
  test=com.rensavik.android.start.UserSteps; png=${1:+$(realpath -m "$1")}
else
  test=com.rensavik.android.start.LauncherStartTest; png=$(realpath -m "${1:-target/launcher.png}")
fi

runner=target/test-classes/com/rensavik/android/start/UserSteps.class
if [ ! -f "$runner" ] || [ ! -s target/test-classpath.txt ] ||
   [ -n "$(find src stubs -type f -newer "$runner" -print -quit 2>/dev/null)" ]; then
  bash tools/fetch-system-deps.sh
  MAVEN_OPTS=-Xmx12g mvn -B -q test-compile
fi

standin=()
if [ -f tools/standin.sh ]; then
  bash tools/standin.sh start
  s=$(pwd)/target/standin
  standin=(-Djdk.net.hosts.file="$s/hosts" -Djavax.net.ssl.trustStore="$s/truststore.p12"
           -Djavax.net.ssl.trustStorePassword=standin -Djavax.net.ssl.trustStoreType=PKCS12)
fi

# The jars of the test class path; an .aar's classes are unpacked into target/classes.
jars=$(tr ':' '\n' < target/test-classpath.txt | grep -v '\.aar$' | paste -sd:)
# Surefire's argLine (java.io opened for Robolectric's file descriptors: a content provider's streams,
# a decoded file) and the stand-in's flags.
exec java -Xmx4g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true -Duser.timezone=UTC --add-opens=java.base/java.io=ALL-UNNAMED \
  ${standin[@]+"${standin[@]}"} ${steps:+-Dstart.steps="$steps"} ${png:+-Dstart.png="$png"} \
  -cp "target/test-classes:target/classes:$jars" org.junit.runner.JUnitCore "$test"
