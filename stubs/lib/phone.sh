# Shared by the stand-ins for the rooted phone's programs (stubs/bin): the phone's state folder
# and the stand-in adb daemon's state. Sourced, not run.
P=${PHONE_DIR:-${TMPDIR:-/tmp}/phone}
mkdir -p "$P"
# Sets pid and returns 0 when the stand-in adb daemon runs (a stale pid file does not count).
adbd_running() {
	pid=$(cat "$P/adbd.pid" 2>/dev/null) || return 1
	[ -n "$pid" ] && kill -0 "$pid" 2>/dev/null && grep -q adbd-standin "/proc/$pid/cmdline" 2>/dev/null
}
