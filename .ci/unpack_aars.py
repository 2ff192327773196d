#!/usr/bin/env python3
"""Build tool: Maven puts no AAR on a class path. Takes each AAR's classes.jar out (target/aar/NAME/
classes.jar) and unpacks it: compile-scope AARs into target/classes, test-only ones into
target/test-classes. Called by the pom at initialize, after dependency:copy-dependencies."""
import os, sys, zipfile

target = sys.argv[1]
os.makedirs(os.path.join(target, 'no-sourcepath'), exist_ok=True)  # the compiler's empty source path
main_dir, test_dir = os.path.join(target, 'aar-main'), os.path.join(target, 'aar-test')


def take(aar, into):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, 'aar', name)
    os.makedirs(out, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' not in z.namelist():
            return None
        z.extract('classes.jar', out)
    jar = os.path.join(out, 'classes.jar')
    with zipfile.ZipFile(jar) as z:
        z.extractall(into)
    return jar


main = sorted(f for f in os.listdir(main_dir) if f.endswith('.aar')) if os.path.isdir(main_dir) else []
jars = [take(os.path.join(main_dir, f), os.path.join(target, 'classes')) for f in main]
for f in sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []:
    if f.endswith('.aar') and f not in main:
        take(os.path.join(test_dir, f), os.path.join(target, 'test-classes'))
with open(os.path.join(target, 'aar', 'main-classpath.txt'), 'w') as out:
    out.write('\n'.join(j for j in jars if j) + '\n')
