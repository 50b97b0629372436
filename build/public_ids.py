#!/usr/bin/env python3
"""Writes OUT/values/public.xml so that aapt2 gives each resource the id the shipped
R.java files name (com/sylatia/revenue/R.java, com/sylatia/haoxilib/R.java).
View ids are all declared (R.ViewIds / R.id_2 are the app's R.id); any other
resource is pinned when src/main/res or a library's res defines it."""
import glob, os, re, sys

SRC = "src/main/java/com/sylatia"
R_FILES = [SRC + "/revenue/R.java", SRC + "/haoxilib/R.java", SRC + "/haoconnect/R.java"]
TYPE_OF = {"ViewIds": "id", "id_2": "id"}
SKIP = {"styleable"}

def shipped():
    ids = {}
    for path in R_FILES:
        kind = None
        for line in open(path, encoding="utf-8"):
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = TYPE_OF.get(m.group(1), m.group(1))
                continue
            m = re.match(r"\s*public static final int (\w+) = (-?\d+);", line)
            if m and kind not in SKIP:
                ids[(kind, m.group(1))] = int(m.group(2)) & 0xFFFFFFFF
    return ids

VALUE_TAG = re.compile(r"<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|attr|item|drawable|fraction)\b[^>]*\bname=\"([^\"]+)\"([^>]*)>?")

def defined(res_dirs):
    found = {}
    for res in res_dirs:
        for sub in glob.glob(os.path.join(res, "*")):
            kind = os.path.basename(sub).split("-")[0]
            if kind == "values":
                for f in glob.glob(os.path.join(sub, "*.xml")):
                    for tag, name, rest in VALUE_TAG.findall(open(f, encoding="utf-8").read()):
                        if tag == "item":
                            m = re.search(r'type="(\w+)"', rest)
                            if not m:
                                continue
                            tag = m.group(1)
                        tag = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                        found[(tag, name.replace(".", "_"))] = name
            else:
                for f in os.listdir(sub):
                    found[(kind, f.split(".")[0])] = f.split(".")[0]
    return found

def main(out, aars):
    ids = shipped()
    have = defined(["src/main/res"] + glob.glob(aars + "/*/res"))
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, name), value in sorted(ids.items(), key=lambda e: e[1]):
        if kind == "id":
            lines.append('    <item type="id" name="%s"/>' % name)
            lines.append('    <public type="id" name="%s" id="0x%08x"/>' % (name, value))
        elif (kind, name) in have:
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, have[(kind, name)], value))
    lines.append("</resources>")
    with open(os.path.join(out, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")

if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
