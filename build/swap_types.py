"""R.java gives anim the type id 1, which aapt v1 keeps for attr ("First type is not attr!").
resources.sh pins anim as type 2; this swaps types 1 and 2 in the compiled package (resources.arsc,
every binary XML file) and in the generated R classes, so that the committed ids hold at run time.
Usage: swap_types.py RESOURCES.ap_ R_SOURCE_DIR"""
import os, re, struct, sys, zipfile

SWAP = {0x7f01: 0x7f02, 0x7f02: 0x7f01}
REF_TYPES = (1, 2, 7, 8)  # reference, attribute, dynamic reference, dynamic attribute


def fix(buf, at):
    word = struct.unpack_from('<I', buf, at)[0]
    if word >> 16 in SWAP:
        struct.pack_into('<I', buf, at, SWAP[word >> 16] << 16 | word & 0xffff)


def fix_value(buf, at):  # a Res_value: size, res0, dataType, data
    if buf[at + 3] in REF_TYPES:
        fix(buf, at + 4)


def chunks(buf, start, end):
    while start < end:
        kind, header, size = struct.unpack_from('<HHI', buf, start)
        yield start, kind, header, size
        start += size


def fix_table_type(buf, at, header):
    entry_count, entries_start = struct.unpack_from('<II', buf, at + 12)
    for i in range(entry_count):
        offset = struct.unpack_from('<I', buf, at + header + 4 * i)[0]
        if offset == 0xffffffff:
            continue
        entry = at + entries_start + offset
        size, flags = struct.unpack_from('<HH', buf, entry)
        if flags & 1:  # a bag: parent, count, then (name, value) pairs
            fix(buf, entry + 8)
            count = struct.unpack_from('<I', buf, entry + 12)[0]
            for j in range(count):
                fix(buf, entry + size + 12 * j)
                fix_value(buf, entry + size + 12 * j + 4)
        else:
            fix_value(buf, entry + size)


def fix_table(buf):
    for at, kind, header, size in chunks(buf, 12, len(buf)):
        if kind != 0x0200:
            continue
        type_strings = struct.unpack_from('<I', buf, at + 268)[0]
        pool = at + type_strings
        count, _, flags, strings_start = struct.unpack_from('<IIII', buf, pool + 8)
        names = [pool + strings_start + struct.unpack_from('<I', buf, pool + 28 + 4 * i)[0] for i in range(count)]
        width = 1 if flags & 0x100 else 2  # UTF-8 or UTF-16, after a two-byte length
        first, second = names[0] + 2, names[1] + 2
        assert {bytes(buf[first:first + 4 * width]), bytes(buf[second:second + 4 * width])} == {'attr'.encode(('utf-8', 'utf-16-le')[width - 1]), 'anim'.encode(('utf-8', 'utf-16-le')[width - 1])}
        buf[first:first + 4 * width], buf[second:second + 4 * width] = bytes(buf[second:second + 4 * width]), bytes(buf[first:first + 4 * width])
        for c_at, c_kind, c_header, _ in chunks(buf, at + header, at + size):
            if c_kind in (0x0201, 0x0202) and buf[c_at + 8] in (1, 2):
                buf[c_at + 8] = 3 - buf[c_at + 8]
            if c_kind == 0x0201:
                fix_table_type(buf, c_at, c_header)


def fix_xml(buf):
    for at, kind, header, size in chunks(buf, 8, len(buf)):
        if kind == 0x0180:  # resource map
            for i in range(at + 8, at + size, 4):
                fix(buf, i)
        elif kind == 0x0102:  # start element: attributes follow its extension
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, at + 16 + 8)
            for i in range(attr_count):
                fix_value(buf, at + 16 + attr_start + attr_size * i + 12)
        elif kind == 0x0104:  # CDATA
            fix_value(buf, at + 16 + 4)


apk, r_dir = sys.argv[1:]
with zipfile.ZipFile(apk) as z:
    items = [(info, bytearray(z.read(info))) for info in z.infolist()]
for info, buf in items:
    if info.filename == 'resources.arsc':
        fix_table(buf)
    elif info.filename.endswith('.xml') and buf[:2] == b'\x03\x00':
        fix_xml(buf)
with zipfile.ZipFile(apk, 'w') as z:
    for info, buf in items:
        z.writestr(info, bytes(buf), zipfile.ZIP_STORED if info.filename == 'resources.arsc' else zipfile.ZIP_DEFLATED)
for root, _, files in os.walk(r_dir):
    for name in files:
        path = os.path.join(root, name)
        text = open(path).read()
        text = re.sub(r'0x7f0([12])', lambda m: '0x7f0' + ('2' if m.group(1) == '1' else '1'), text)
        open(path, 'w').write(text)
