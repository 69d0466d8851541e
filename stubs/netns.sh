#!/usr/bin/env bash
# Sets up the device stand-in's network on this machine, run as root: a network namespace
# "modules" joined to this machine by a veth pair (this side 10.89.0.1/24, the namespace side
# holding the device addresses), with stubs/ModuleStandIn.java serving two devices in it. The
# program then finds them with -Ddiscovery.address=10.89.0.255.
#   bash stubs/netns.sh up     set it up, after taking down what an earlier run left
#   bash stubs/netns.sh down   stop the stand-in and remove the namespace
set -u
cd "$(dirname "$0")/.."
NS=modules
PIDFILE=/tmp/module-standin.pid
LOG=/tmp/module-standin.log
DEVICES="10.89.0.2=HCM5-1001 10.89.0.3=HCM7-1002"

down() {
  [ -f $PIDFILE ] && kill "$(cat $PIDFILE)" 2>/dev/null
  rm -f $PIDFILE
  ip netns del $NS 2>/dev/null
  ip link del mod0 2>/dev/null
  return 0
}

up() {
  down
  set -e
  ip netns add $NS
  ip link add mod0 type veth peer name mod1
  ip link set mod1 netns $NS
  ip addr add 10.89.0.1/24 brd + dev mod0
  ip link set mod0 up
  ip netns exec $NS ip link set lo up
  for device in $DEVICES; do
    ip netns exec $NS ip addr add "${device%%=*}/24" brd + dev mod1
  done
  ip netns exec $NS ip link set mod1 up
  ip netns exec $NS java stubs/ModuleStandIn.java $DEVICES > $LOG 2>&1 &
  echo $! > $PIDFILE
  for i in $(seq 1 100); do
    grep -q serving $LOG && return 0
    sleep 0.2
  done
  echo "the stand-in did not start:"
  cat $LOG
  return 1
}

case "${1:-}" in
  up) up ;;
  down) down ;;
  *) echo "usage: bash stubs/netns.sh up|down"; exit 2 ;;
esac
