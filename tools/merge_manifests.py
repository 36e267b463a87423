#!/usr/bin/env python3
"""Merge the AARs' manifests into the app's, as Android's build does, for Robolectric (which reads the
merged manifest): their permissions and their application components and meta-data. A component that
several manifests declare (androidx.startup's InitializationProvider, say) is kept once, its children
(meta-data, intent filters) merged. ${applicationId} becomes the app's package.
usage: merge_manifests.py APP_MANIFEST OUT AAR_MANIFEST..."""
import sys, xml.etree.ElementTree as ET
A = 'http://schemas.android.com/apk/res/android'; T = 'http://schemas.android.com/tools'
ET.register_namespace('android', A); ET.register_namespace('tools', T)
app_path, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
root = ET.parse(app_path).getroot()
pkg = root.get('package')
app = root.find('application')
NAME = f'{{{A}}}name'
COMPONENTS = ('activity', 'activity-alias', 'service', 'receiver', 'provider', 'meta-data')
def key(e): return (e.tag, e.get(NAME))
have = {key(e): e for e in app if e.tag in COMPONENTS}
perms = {e.get(NAME) for e in root if e.tag == 'uses-permission'}
def merge_children(dst, src):
    seen = {(c.tag, c.get(NAME)) for c in dst}
    for c in src:
        if c.get(f'{{{T}}}node') == 'remove': continue
        k = (c.tag, c.get(NAME))
        if c.tag == 'intent-filter' or k not in seen:
            dst.append(c); seen.add(k)
for p in libs:
    text = open(p, encoding='utf-8').read().replace('${applicationId}', pkg)
    try: lib = ET.fromstring(text)
    except ET.ParseError: continue
    for e in lib:
        if e.tag in ('uses-permission', 'permission') and e.get(NAME) not in perms and e.get(f'{{{T}}}node') != 'remove':
            root.insert(list(root).index(app), e); perms.add(e.get(NAME))
    la = lib.find('application')
    if la is None: continue
    for e in la:
        if e.tag not in COMPONENTS or e.get(f'{{{T}}}node') == 'remove': continue
        n = e.get(NAME)
        if n and n.startswith('.'): e.set(NAME, lib.get('package') + n)
        k = key(e)
        if k in have: merge_children(have[k], e)
        else: app.append(e); have[k] = e
ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)
print(f'merge_manifests: {len(libs)} library manifests, {len(have)} components')
