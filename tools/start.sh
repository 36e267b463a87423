#!/bin/bash
# Starts the program under Robolectric, its host here: the manifest's Application, then the launcher
# activity that the manifest names, through onCreate/onResume. Prints the texts that the screen
# shows and the path of a picture of it (PNG, drawn with Robolectric's native graphics).
# usage: tools/start.sh [PNG_PATH]
set -euo pipefail
cd "$(dirname "$0")/.."
png=$(realpath -m "${1:-target/launcher.png}")
bash tools/fetch-system-deps.sh
MAVEN_OPTS=${MAVEN_OPTS:--Xmx12g} mvn -B -q test -Dtest=LauncherStartTest -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.png="$png"
