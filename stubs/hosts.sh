#!/bin/sh
# Writes a hosts file (path given as argument) for the JVM's -Djdk.net.hosts.file, mapping this
# machine's host name to loopback so InetAddress.getLocalHost() reaches the stand-in adb daemon.
[ -n "$1" ] || { echo "usage: hosts.sh <file>" >&2; exit 1; }
mkdir -p "$(dirname "$1")"
printf '127.0.0.1 localhost %s\n' "$(uname -n)" > "$1"
