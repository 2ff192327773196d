#!/usr/bin/env python3
"""Build tool, not part of the game. Compile the pom's current compile set + all new (untracked) sources + the paths given, once,
and print the errors of the given paths (or all errors with --all).
Usage: check.py [--all] [--max N] PATH...   (PATH relative to src/main/java or repo root, file or folder)
Outputs to a private temp dir; never touches target/ or pom.xml."""
import os, re, subprocess, sys, tempfile, shutil
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import compileset as cs

def norm(p):
    p = p.rstrip('/')
    for base in (cs.SRC, cs.ROOT):
        q = os.path.join(base, p) if not os.path.isabs(p) else p
        if os.path.exists(q):
            return os.path.abspath(q)
    print('no such path:', p); sys.exit(2)

def main():
    args = sys.argv[1:]
    show_all = '--all' in args
    mx = 400
    if '--max' in args:
        mx = int(args[args.index('--max') + 1]); del args[args.index('--max'):args.index('--max') + 2]
    paths = [norm(a) for a in args if not a.startswith('--')]
    pats = cs.pom_excludes()
    srcs = cs.all_sources()
    chosen = set()
    for p in srcs:
        r = os.path.relpath(p, cs.SRC)
        if not cs.excluded(r, pats) or any(p == t or p.startswith(t + '/') for t in paths):
            chosen.add(p)
    stubs = cs.stub_sources()
    tmp = tempfile.mkdtemp()
    lst = os.path.join(tmp, 'files.txt')
    with open(lst, 'w') as f:
        for x in sorted(chosen) + stubs:
            f.write(x + '\n')
    out = os.path.join(tmp, 'out'); os.makedirs(out)
    r = subprocess.run(['javac', '-J-Xmx3g', '-Xmaxerrs', '100000', '-nowarn', '-proc:none', '-encoding', 'UTF-8',
                        '--release', '17', '-implicit:none', '-sourcepath', '', '-cp', cs.CP, '-d', out, '@' + lst],
                       capture_output=True, text=True)
    shutil.rmtree(tmp, ignore_errors=True)
    text = r.stdout + r.stderr
    # split into error blocks
    blocks, cur = [], None
    for line in text.splitlines():
        m = cs.ERR.match(line)
        if m:
            cur = [m.group(1), [line]]; blocks.append(cur)
        elif cur is not None and not re.match(r'^\d+ errors?$', line):
            cur[1].append(line)
    per = {}
    for fpath, lines in blocks:
        per.setdefault(fpath, []).append('\n'.join(lines))
    want = lambda f: show_all or any(f == t or f.startswith(t + '/') for t in paths)
    shown = 0
    nfiles = 0
    for fpath in sorted(per):
        if not want(fpath):
            continue
        nfiles += 1
        for b in per[fpath]:
            if shown < mx:
                print(b)
            shown += 1
    others = sum(len(v) for k, v in per.items() if not want(k))
    print('--- %d errors in %d of the given files; %d errors elsewhere; javac rc=%d; %d files compiled'
          % (shown, nfiles, others, r.returncode, len(chosen) + len(stubs)))

if __name__ == '__main__':
    main()
