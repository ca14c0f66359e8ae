# Shared by bin/start and bin/test: builds the plug-in, assembles an Eclipse 4.26 IDE from Debian's packages
# around it, and launches it. Source it; it sets ROOT and BUILD.
ROOT=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
BUILD=${WD_BUILD_DIR:-$ROOT/target}
ECLIPSE=$BUILD/eclipse
BSN=com.privavik.eclipse.webdesigner3

# Debian packages whose bundles make the host workbench
HOST_PACKAGES="libequinox-launcher-java libeclipse-ui-ide-application-java libeclipse-ui-ide-java libeclipse-ui-editors-java
 libeclipse-ui-workbench-texteditor-java libeclipse-wst-sse-ui-java libeclipse-wst-xml-ui-java libswt-gtk-4-java libswt-gtk-4-jni
 libswt-cairo-gtk-4-jni libequinox-event-java libeclipse-e4-ui-workbench-addons-swt-java libeclipse-e4-ui-css-swt-theme-java
 libeclipse-ui-themes-java libfelix-scr-java libeclipse-emf-ecore-change-java libeclipse-ui-navigator-resources-java
 libeclipse-emf-edit-java libeclipse-search-java libeclipse-debug-ui-java libeclipse-debug-core-java libeclipse-wst-validation-ui-java
 libxerces2-java libbatik-java libcommons-jxpath-java libservlet-api-java
 libeclipse-ui-forms-java libeclipse-ui-views-java libeclipse-ui-browser-java libeclipse-jdt-ui-java libeclipse-jdt-core-java"

# Prints the bundle jars of the installed host packages, one per symbolic name and version.
host_bundle_jars() {
  local pkgs
  pkgs=$(apt-cache depends --installed --recurse --no-recommends --no-suggests --no-conflicts --no-breaks \
           --no-replaces --no-enhances $HOST_PACKAGES 2>/dev/null | grep -v '^ ' | grep -v '^<' | sort -u)
  dpkg -L $pkgs 2>/dev/null | grep -E '^(/usr/share/java|/usr/lib/eclipse)/.*\.jar$' | sort -u | while read -r jar; do
    [ -f "$jar" ] || continue
    local mf bsn ver
    mf=$(unzip -p "$jar" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' | sed -e ':a' -e 'N' -e '$!ba' -e 's/\n //g')
    bsn=$(printf '%s\n' "$mf" | sed -n 's/^Bundle-SymbolicName: *\([^;, ]*\).*/\1/p' | head -1)
    [ -n "$bsn" ] || continue
    case "$bsn" in
      slf4j.*|org.slf4j.*|*jcl*|*jul*|*log4j*|com.google.inject*|org.codehaus.plexus*|javax.enterprise*|org.eclipse.equinox.launcher*) continue;;
    esac
    ver=$(printf '%s\n' "$mf" | sed -n 's/^Bundle-Version: *\([^ ]*\).*/\1/p' | head -1)
    printf '%s %s %s\n' "$bsn" "$ver" "$(readlink -f "$jar")"
  done | sort -u -k1,2 | awk '!seen[$1" "$2]++ {print $3}' | sort -u
}

# Builds with Maven (compile, plain tests, jar). Extra Maven arguments pass through.
build() {
  mvn -B -q -f "$ROOT/pom.xml" -Dwd.build.dir="$BUILD" "$@" package
}

# Jars one stand-in bundle stubs/<bsn> from the compiled classes: the classes of its sources, its META-INF and plugin.xml.
stub_bundle() { # $1 = stubs/<bsn> folder, $2 = classes dir, $3 = plugins dir
  local dir=$1 classes=$2 out=$3 bsn tmp
  bsn=$(basename "$dir")
  tmp=$(mktemp -d)
  (cd "$dir/src" && find . -name '*.java') | while read -r src; do
    local base=${src%.java}
    mkdir -p "$tmp/$(dirname "$base")"
    cp "$classes/$base.class" "$classes/$base"\$*.class "$tmp/$(dirname "$base")/" 2>/dev/null || true
  done
  (cd "$dir" && for f in plugin.xml fragment.xml schema; do [ -e "$f" ] && cp -r "$f" "$tmp/"; done; true)
  (cd "$tmp" && jar cfm "$out/$bsn.jar" "$ROOT/$dir/META-INF/MANIFEST.MF" .)
  rm -rf "$tmp"
}

# Assembles the Eclipse install in $ECLIPSE from the host's bundles and the built plug-in.
# WD_CLASSES / WD_TEST_CLASSES point at other compiled classes (default: the Maven build's); with $1 = test the
# test fragment is installed too.
assemble() {
  local classes=${WD_CLASSES:-$BUILD/classes} testclasses=${WD_TEST_CLASSES:-$BUILD/test-classes}
  local lib=$BUILD/lib hostb=$BUILD/host-bundles plugins=$ECLIPSE/plugins
  [ -d "$lib" ] || lib=$ROOT/target/lib
  [ -d "$hostb" ] || hostb=$ROOT/target/host-bundles
  rm -rf "$plugins" "$ECLIPSE/configuration"
  mkdir -p "$plugins" "$ECLIPSE/configuration"
  # the host: Debian's bundles, with the SWT manifest fix, and the OSGi bundles Debian lacks
  host_bundle_jars | while read -r jar; do
    case "$jar" in
      */org.eclipse.swt*.jar|*/swt*.jar)
        local tmp; tmp=$(mktemp -d)
        unzip -q -p "$jar" META-INF/MANIFEST.MF | tr -d '\r' | sed -e ':a' -e 'N' -e '$!ba' -e 's/\n //g' \
          | sed -e 's/^Bundle-Version: .*/Bundle-Version: 3.122.0/' -e '/^Bundle-RequiredExecutionEnvironment/d' \
          | grep -v '^$' | awk '{ l = $0; print substr(l, 1, 70); l = substr(l, 71)
              while (length(l) > 0) { print " " substr(l, 1, 69); l = substr(l, 70) } } END { print "" }' > "$tmp/MANIFEST.MF"
        cp "$jar" "$plugins/org.eclipse.swt_3.122.0.jar"
        (cd "$tmp" && mkdir META-INF && mv MANIFEST.MF META-INF/ && zip -q "$plugins/org.eclipse.swt_3.122.0.jar" META-INF/MANIFEST.MF)
        rm -rf "$tmp";;
      *) ln -s "$jar" "$plugins/$(basename "$jar")";;
    esac
  done
  cp "$hostb"/*.jar "$plugins/"
  # the stand-ins, each its own bundle
  for d in "$ROOT"/stubs/*/; do
    [ -f "$d/META-INF/MANIFEST.MF" ] && stub_bundle "stubs/$(basename "$d")" "$classes" "$plugins"
  done
  # the plug-in, unpacked (Velocity and FileLocator.toFileURL read its files from disk)
  local p=$plugins/${BSN}_3.0.0
  mkdir -p "$p/lib"
  cp -r "$classes"/. "$p/"
  rm -rf "$p/org" "$p/tk"
  for f in plugin.xml plugin.properties .options META-INF icons wd3 doc; do [ -e "$ROOT/$f" ] && cp -r "$ROOT/$f" "$p/"; done
  cp "$lib"/velocity.jar "$lib"/commons-lang.jar "$lib"/commons-jxpath.jar "$lib"/commons-collections.jar "$p/lib/"
  if [ "$1" = test ]; then
    local t=$plugins/${BSN}.tests_3.0.0
    mkdir -p "$t"
    cp -r "$testclasses"/. "$t/"
    cp -r "$ROOT"/src/test/bundle/. "$t/"
    cp "$lib"/junit.jar "$lib"/hamcrest-core.jar "$t/"
  fi
  # configuration/config.ini
  local bundles="" jar
  for jar in "$plugins"/*; do
    case "$(basename "$jar")" in
      org.eclipse.osgi_*|eclipse-osgi-3*) continue;;
      equinox-common*|org.apache.felix.scr*|equinox-event*) bundles="$bundles,reference:file:$jar@2:start";;
      eclipse-core-runtime*|org.eclipse.core.runtime_*) bundles="$bundles,reference:file:$jar@start";;
      *) bundles="$bundles,reference:file:$jar";;
    esac
  done
  {
    echo "osgi.framework=file:$(ls "$plugins"/eclipse-osgi-3*.jar "$plugins"/org.eclipse.osgi_*.jar 2>/dev/null | head -1)"
    echo "osgi.bundles.defaultStartLevel=4"
    echo "eclipse.application=org.eclipse.ui.ide.workbench"
    echo "osgi.bundles=${bundles#,}"
  } > "$ECLIPSE/configuration/config.ini"
}

# Launches the IDE workbench on workspace $1; further arguments are system properties (-Dx=y).
# WD_NO_WEBKIT=1: the JVM gets SWT's JNI libraries without the WebKit one, so SWT's internal browser is unusable.
launch() {
  local ws=$1 jni=/usr/lib/jni; shift
  if [ "$WD_NO_WEBKIT" = 1 ]; then
    jni=$BUILD/jni-no-webkit
    rm -rf "$jni" && mkdir -p "$jni"
    for f in /usr/lib/jni/*; do case "$f" in *webkit*) ;; *) ln -s "$f" "$jni/";; esac; done
  fi
  java -Djava.library.path="$jni" -Dosgi.checkConfiguration=true "$@" \
    -jar "$(ls /usr/lib/eclipse/plugins/org.eclipse.equinox.launcher_*.jar | head -1)" \
    -install "$ECLIPSE" -configuration "$ECLIPSE/configuration" -application org.eclipse.ui.ide.workbench \
    -data "$ws" -consoleLog -nosplash -clean
}
