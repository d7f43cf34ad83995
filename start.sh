#!/bin/sh
# Starts the stand-in server (stubs/) in run/ with the built plug-in in run/plugins.
# Run from the root after the build; options: --plugins A,B  --servers lobby=3,survival=5
set -e
cd "$(dirname "$0")"
mkdir -p run/plugins
cp placeholders/target/ActionAPI.jar run/plugins/
cd run
exec java -Djdk.net.hosts.file=../stubs/hosts -cp "../stubs/target/stubs.jar:../stubs/target/lib/*" standin.Launcher "$@"
