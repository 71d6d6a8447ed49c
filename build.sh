#!/usr/bin/env bash
# Builds the plug-in and runs its tests inside an Eclipse IDE workbench; fails unless they ran.
set -euo pipefail
cd "$(dirname "$0")"

MAVEN_VERSION=3.9.11
TOOLS="$PWD/.tools"
MVN="$TOOLS/apache-maven-$MAVEN_VERSION/bin/mvn"
if [ ! -x "$MVN" ]; then
	mkdir -p "$TOOLS"
	(cd "$TOOLS" && mvn -B -q dependency:copy \
		-Dartifact=org.apache.maven:apache-maven:$MAVEN_VERSION:tar.gz:bin -DoutputDirectory=.)
	tar xzf "$TOOLS/apache-maven-$MAVEN_VERSION-bin.tar.gz" -C "$TOOLS"
fi

# Tycho 5 needs Java 21 or newer: the Temurin 25 JDK (amd64 or arm64)
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -1)
export JAVA_HOME

if [ -z "${DISPLAY:-}" ]; then
	Xvfb :99 -screen 0 1280x1024x24 -nolisten tcp &
	XVFB_PID=$!
	trap 'kill $XVFB_PID' EXIT
	export DISPLAY=:99
fi

"$MVN" -B clean verify "$@"

# a workbench that fails to start reports no tests and still lets the build pass
SUMMARY=target/failsafe-reports/failsafe-summary.xml
if ! grep -q '<completed>[1-9]' "$SUMMARY" 2>/dev/null; then
	echo "FAILED: no workbench tests completed ($SUMMARY)" >&2
	exit 1
fi
