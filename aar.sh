# Unpacks the AARs that maven-dependency-plugin copied to target/aar/<scope>/, runs aapt, compiles the R classes.
T=target pkgs=com.example.moreapp res=
for aar in $T/aar/*/*.aar; do
  d=${aar%.aar}; rm -rf $d; unzip -qo $aar -d $d || exit 1
  case $aar in */test/*) out=$T/test-classes;; *) out=$T/classes;; esac
  unzip -qo $d/classes.jar -x 'META-INF/*' -d $out 2>/dev/null || exit 1
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then res="$res -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  if unzip -p $d/classes.jar | grep -aq "$(echo $p | tr . /)/R\\$"; then pkgs=$pkgs:$p; fi
done
mkdir -p $T/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $pkgs -J $T/r -F $T/app.apk || exit 1
javac -nowarn -d $T/classes $(find $T/r -name R.java) || exit 1
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.apk" > $T/test-classes/com/android/tools/test_config.properties
