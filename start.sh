#!/usr/bin/env bash
# Starts the Eclipse IDE workbench with the plug-in, reusing the OSGi configuration that the
# workbench tests of ./build.sh wrote; builds first when there is none.
set -euo pipefail
cd "$(dirname "$0")"

[ -f target/work/configuration/config.ini ] || ./build.sh

JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -1)
LAUNCHER="${MAVEN_REPOSITORY:-$HOME/.m2/repository}/org/eclipse/platform/org.eclipse.equinox.launcher/1.8.0/org.eclipse.equinox.launcher-1.8.0.jar"

# open pages in the internal browser (Preferences > General > Web Browser)
echo "org.eclipse.ui.browser/browser-choice=0" > target/customization.ini

exec "$JAVA_HOME/bin/java" -jar "$LAUNCHER" -clean -consolelog \
	-configuration target/work/configuration -data "${WORKSPACE:-$HOME/webbrowser-workspace}" \
	-application org.eclipse.ui.ide.workbench -pluginCustomization target/customization.ini
