#!/usr/bin/env bash
# Starts the app under Robolectric with the stand-in servers running on this machine: the
# manifest's Application, then the launcher through the consent into the browser. Each screen is
# written to target/screens/NAME.png, with its view tree in NAME.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 stubs/server/app_server.py --port 8089 --state target/app-server & app=$!
python3 stubs/server/adcore_server.py 8090 --data target/adcore-server & adcore=$!
trap 'kill $app $adcore 2>/dev/null' EXIT
mvn -B -q test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false
ls target/screens
