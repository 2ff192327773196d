#!/usr/bin/env python3
"""Build tool, not part of the game. Compute the compile set: every source file that compiles with what it references.
Usage: compileset.py [--write] [--keep-current] 
  --write          rewrite the pom's excludes between the markers
  --from-pom       start from the pom's current compile set plus any file given with --try
  --try PATH...    candidate files/dirs (relative to src/main/java) to add to the current set
Prints the files dropped and the size of the set."""
import os, re, subprocess, sys, tempfile, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs')


def _classpath():
    """the compile class path: compile- and provided-scope jars, and the classes.jar of each AAR"""
    f = os.path.join(ROOT, 'target', 'cp-main.txt')
    aars = os.path.join(ROOT, 'target', 'aar', 'main-classpath.txt')
    if not os.path.exists(f) or not os.path.exists(aars):
        subprocess.run(['mvn', '-q', '-B', 'initialize', 'dependency:build-classpath', '-DincludeScope=compile',
                        '-Dmdep.outputFile=' + f], cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
    jars = [j for j in open(f).read().strip().split(':') if j.endswith('.jar')]
    jars += open(aars).read().split()
    extra = os.path.join(ROOT, '.ci', 'extra-classpath.txt')
    if os.path.exists(extra):
        jars += [os.path.join(ROOT, e) for e in open(extra).read().split()]
    return ':'.join(jars)


CP = _classpath()
PIECE = re.compile(r'\.\d+\.java$')
ERR = re.compile(r'^(/[^:]+\.java):\d+: error:')
BEGIN = '<!-- COMPILE-SET-EXCLUDES-BEGIN -->'
END = '<!-- COMPILE-SET-EXCLUDES-END -->'


def all_sources():
    out = []
    for base in (SRC,):
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith('.java') and not PIECE.search(f):
                    out.append(os.path.join(d, f))
    return sorted(out)


def stub_sources():
    out = []
    if os.path.isdir(STUBS):
        for d, _, fs in os.walk(STUBS):
            for f in fs:
                if f.endswith('.java'):
                    out.append(os.path.join(d, f))
    return sorted(out)


OUT_BEGIN = '<!-- OUT-OF-BUILD-BEGIN -->'
OUT_END = '<!-- OUT-OF-BUILD-END -->'


def _block(a_mark, b_mark):
    s = open(os.path.join(ROOT, 'pom.xml')).read()
    if a_mark not in s:
        return []
    a, b = s.index(a_mark), s.index(b_mark)
    return re.findall(r'<exclude>([^<]+)</exclude>', s[a:b])


def out_of_build():
    """files and folders that stay out for good (other copies, SDK internals): README names each"""
    return _block(OUT_BEGIN, OUT_END)


def pom_excludes():
    return _block(BEGIN, END) + out_of_build()


def excluded(rel, pats):
    for p in pats:
        if p.endswith('/**'):
            if rel.startswith(p[:-2]):
                return True
        elif p == rel:
            return True
        elif '*' in p:
            rx = '^' + re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*', '[^/]*') + '$'
            if re.match(rx, rel):
                return True
    return False


def compile_loop(files, extra_fixed=()):
    files = set(files)
    dropped = []
    tmp = tempfile.mkdtemp()
    while True:
        lst = os.path.join(tmp, 'files.txt')
        with open(lst, 'w') as f:
            for x in sorted(files) + list(extra_fixed):
                f.write(x + '\n')
        out = os.path.join(tmp, 'out')
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        r = subprocess.run(['javac', '-J-Xmx6g', '-Xmaxerrs', '1000000', '-nowarn', '-proc:none', '-encoding', 'UTF-8',
                            '--release', '17', '-implicit:none', '-sourcepath', '', '-cp', CP, '-d', out, '@' + lst],
                           capture_output=True, text=True)
        bad = set()
        for line in (r.stdout + r.stderr).splitlines():
            m = ERR.match(line)
            if m:
                bad.add(m.group(1))
        if r.returncode == 0:
            break
        bad_stub = bad & set(extra_fixed)
        if bad_stub:
            print('ERRORS IN STUBS:', *sorted(bad_stub), sep='\n  ')
            print((r.stdout + r.stderr)[:5000])
            sys.exit(2)
        bad &= files
        if not bad:
            print((r.stdout + r.stderr)[:5000])
            sys.exit(3)
        files -= bad
        dropped += sorted(bad)
        print('dropped', len(bad), 'left', len(files), flush=True)
    shutil.rmtree(tmp, ignore_errors=True)
    return files, dropped


def compress(excl_rel, all_rel):
    """Turn a set of excluded files into folder patterns where a whole folder is out."""
    all_set = set(all_rel)
    ex = set(excl_rel)
    dirs = {}
    for r in all_rel:
        parts = r.split('/')
        for i in range(1, len(parts)):
            dirs.setdefault('/'.join(parts[:i]), []).append(r)
    pats = []
    covered = set()
    for d in sorted(dirs, key=lambda x: x.count('/')):
        if any(d.startswith(c + '/') or d == c for c in covered):
            continue
        if all(x in ex for x in dirs[d]):
            covered.add(d)
            pats.append(d + '/**')
    for r in sorted(ex):
        if not any(r.startswith(c + '/') for c in covered):
            pats.append(r)
    return sorted(pats)


def main():
    args = sys.argv[1:]
    write = '--write' in args
    srcs = all_sources()
    rel = lambda p: os.path.relpath(p, SRC)
    all_rel = [rel(p) for p in srcs]
    if '--from-pom' in args:
        pats = pom_excludes()
        tries = []
        if '--try' in args:
            tries = args[args.index('--try') + 1:]
        cand = []
        for p in srcs:
            r = rel(p)
            if not excluded(r, pats) or any(r == t or r.startswith(t.rstrip('/') + '/') for t in tries):
                cand.append(p)
    else:
        outs = out_of_build()
        cand = [p for p in srcs if not excluded(rel(p), outs)]
    files, dropped = compile_loop(cand, stub_sources())
    keep_rel = {rel(p) for p in files}
    outs = out_of_build()
    ex_rel = [r for r in all_rel if r not in keep_rel and not excluded(r, outs)]
    print('compile set:', len(keep_rel), 'of', len(all_rel), '; excluded', len(ex_rel))
    if '--from-pom' in args:
        before = {r for r in all_rel if not excluded(r, pom_excludes())}
        print('added:', *sorted(keep_rel - before), sep='\n  ')
        print('lost:', *sorted(before - keep_rel), sep='\n  ')
    pats = compress(ex_rel, [r for r in all_rel if not excluded(r, outs)])
    # pieces are always out while they exist
    pats += ['**/*.?.java', '**/*.??.java']
    if write:
        p = os.path.join(ROOT, 'pom.xml')
        s = open(p).read()
        a, b = s.index(BEGIN) + len(BEGIN), s.index(END)
        body = ''.join('\n            <exclude>%s</exclude>' % x for x in pats)
        s = s[:a] + body + '\n            ' + s[b:]
        open(p, 'w').write(s)
        print('pom written,', len(pats), 'patterns')


if __name__ == '__main__':
    main()
