#!/bin/bash
# Two served artifacts whose POMs Maven can't read (rive-android's imports a BOM that is not served,
# libphonenumber's parent is not served): the pom takes them in system scope from ~/.m2, so fetch
# the files there first.
set -euo pipefail
R=${MAVEN_REPO:-$HOME/.m2/repository}
C=https://repo.maven.apache.org/maven2
for p in app/rive/rive-android/11.10.0/rive-android-11.10.0.aar \
         com/googlecode/libphonenumber/libphonenumber/8.13.55/libphonenumber-8.13.55.jar; do
  [ -s "$R/$p" ] && continue
  mkdir -p "$(dirname "$R/$p")"
  curl -fsSL -o "$R/$p.part" "$C/$p" && mv "$R/$p.part" "$R/$p"
done
