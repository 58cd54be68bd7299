#!/usr/bin/env python3
"""Stand-in for the portal server (api/pm25api.php and api/newsapi.php), which cannot be had here.

Python 3 standard library only. Usage: portal.py [port] (default 18925), listening on 127.0.0.1.
The app keeps its URLs and reaches this server as its HTTP proxy (http.proxyHost/http.proxyPort),
so requests arrive in absolute form. Every answer is computed from stubs/data, the app's own
province list (src/main/assets/city.json) and the request; all values travel as strings.
"""
import base64
import csv
import json
import os
import struct
import sys
import time
import zlib
from collections import Counter
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


def load(name):
    with open(os.path.join(HERE, "data", name), encoding="utf-8") as f:
        return list(csv.DictReader(f)) if name.endswith(".csv") else json.load(f)


DAILY, HOURLY, POINTS, FORECAST = (load(n) for n in ("daily.csv", "hourly.csv", "points.csv", "forecast.csv"))
NEWS, QUESTIONS = load("news.json"), load("questions.json")
with open(os.path.join(HERE, "..", "src", "main", "assets", "city.json"), encoding="utf-8") as f:
    PROVINCE = {c: p["provincename"] for p in json.load(f)["proitem"] for c in p["citys"]}
CITIES = sorted({r["city"] for r in DAILY})
POLLUTANTS = ("so2", "no2", "co", "o3", "pm10", "pm2_5")
# 综合指数: the sum of each concentration over its Grade II limit
LIMITS = {"so2": 60, "no2": 40, "pm10": 70, "pm2_5": 35, "co": 4, "o3": 160}
BANDS = ((50, "优"), (100, "良"), (150, "轻度污染"), (200, "中度污染"), (300, "重度污染"))
IMAGES = {}


def quality(aqi):
    return next((q for top, q in BANDS if float(aqi) <= top), "严重污染")


def complexindex(row):
    return sum(float(row[k]) / v for k, v in LIMITS.items())


def mean(values):
    values = list(values)
    return sum(values) / len(values)


def days(city, year=None):
    """The city's daily rows by date; year None gives every year, "this" the latest one."""
    latest = max(r["date"][:4] for r in DAILY)
    if year == "this":
        year = latest
    elif year == "last":
        year = str(int(latest) - 1)
    return sorted((r for r in DAILY if r["city"] == city and (year is None or r["date"][:4] == year)),
                  key=lambda r: r["date"])


def place(value, values):
    """1 for the lowest (cleanest) value."""
    return str(sorted(values).index(value) + 1)


def oper_city(p):
    d = days(p["city"], "this")[-1]
    points = sorted((r for r in POINTS if r["city"] == p["city"]), key=lambda r: float(r["aqi"]))
    return {"city": p["city"], "aqi": d["aqi"], "quality": quality(d["aqi"]), "time": d["date"],
            "primary_pollutant": d["primary_pollutant"],
            "points": [dict(r, quality=quality(r["aqi"])) for r in points]}


def oper_track(p):
    rows = [{"type": "DAY", "date": r["date"], "aqi": r["aqi"], "primary_pollutant": r["primary_pollutant"]}
            for r in days(p["city"], "this")]
    rows += [{"type": "FORECAST", "date": r["date"], "aqi": r["aqi"], "primary_pollutant": r["primary_pollutant"]}
             for r in FORECAST if r["city"] == p["city"]]
    return {"rows": rows}


def oper_rank(p):
    latest = sorted((days(c)[-1] for c in CITIES), key=lambda r: float(r["aqi"]))
    rows = []
    for i, r in enumerate(latest):
        pro = PROVINCE[r["city"]]
        same = [x for x in latest[:i + 1] if PROVINCE[x["city"]] == pro]
        rows.append({"rank": str(i + 1), "prorank": str(len(same)), "proince": pro, "city": r["city"],
                     "aqi": r["aqi"], "primary_pollutant": r["primary_pollutant"],
                     "complexindex": "%.2f" % complexindex(r)})
    return {"rows": rows}


def oper_history(p):
    keys = ("time", "aqi", "pm2_5", "pm10", "no2", "o3")
    return {"rows": [{k: r[k] for k in keys} for r in HOURLY if r["city"] == p["city"]]}


def oper_historyrank(p):
    rows = []
    if p.get("type") == "MONTH":
        for month in sorted({r["date"][:7] for r in days(p["city"])}):
            index = {c: mean(complexindex(r) for r in days(c) if r["date"][:7] == month) for c in CITIES}
            mine = [r for r in days(p["city"]) if r["date"][:7] == month]
            rows.append({"time": month, "lastrank": place(index[p["city"]], index.values()),
                         "aqi": str(round(mean(float(r["aqi"]) for r in mine))),
                         "complexindex": "%.2f" % index[p["city"]],
                         "primary_pollutant": Counter(r["primary_pollutant"] for r in mine).most_common(1)[0][0]})
    else:
        for d in days(p["city"]):
            that_day = [float(r["aqi"]) for r in DAILY if r["date"] == d["date"]]
            rows.append({"time": d["date"], "lastrank": place(float(d["aqi"]), that_day), "aqi": d["aqi"],
                         "complexindex": "%.2f" % complexindex(d), "primary_pollutant": d["primary_pollutant"]})
    return {"rows": rows}


def oper_sameterm(p):
    rows = []
    for c in CITIES:
        now, last = days(c, "this"), days(c, "last")
        change = lambda f: "%.4f" % ((mean(map(f, now)) - mean(map(f, last))) / mean(map(f, last)))
        row = {k: change(lambda r, k=k: float(r[k])) for k in POLLUTANTS}
        rows.append(dict(row, cityname=c, complexindex=change(complexindex)))
    return {"rows": rows}


def oper_variration(p):
    keys = ("aqi", "so2", "co", "o3", "no2", "pm10", "pm2_5")
    return {"rows": [dict({k: r[k] for k in keys}, time=r["date"]) for r in days(p["city"], "this")]}


def oper_questions(p):
    return {"rows": sorted(QUESTIONS, key=lambda q: q["time"], reverse=True)}


def oper_publish(p):
    urls = []
    for data in filter(None, p.get("images", "").split(",")):
        name = "upload%d.png" % (len(IMAGES) + 1)
        IMAGES[name] = base64.b64decode(data)
        urls.append("http://api.pm-portal.example/img/" + name)
    QUESTIONS.append({"headimg": p.get("headimg", ""), "username": p.get("username", ""),
                      "time": time.strftime("%Y-%m-%d %H:%M"), "title": p["title"], "content": p.get("content", ""),
                      "likenum": "0", "answernum": "0", "thumbnail": "|".join(urls)})
    return {"result": "ok"}


def news_list(p):
    rows = [{k: n[k] for k in ("id", "title", "desp", "time", "readtimes", "comments")}
            for n in NEWS if n["terms"] == p.get("terms")]
    for r in rows:
        r["thumbnail"] = "http://news.pm-portal.example/img/news%s.png" % r["id"]
    return {"total": str(len(rows)), "rows": rows}


def placeholder_png(name):
    """An 8x8 image in one grey computed from the name."""
    shade = 96 + zlib.crc32(name.encode()) % 128
    raw = (b"\0" + bytes((shade, shade, shade)) * 8) * 8
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 8, 8, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


OPERS = {"city": oper_city, "track": oper_track, "rank": oper_rank, "history": oper_history,
         "historyrank": oper_historyrank, "sameterm": oper_sameterm, "variration": oper_variration,
         "questions": oper_questions, "publish": oper_publish}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer(parse_qs(urlsplit(self.path).query))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        self.answer(parse_qs(body))

    def answer(self, query):
        path = urlsplit(self.path).path
        p = {k: v[0] for k, v in query.items()}
        if path.startswith("/img/"):
            name = path[5:]
            return self.send(200, "image/png", IMAGES.get(name) or placeholder_png(name))
        if path.endswith("/newsapi.php") and p.get("oper") == "detail":
            n = next((n for n in NEWS if n["id"] == p.get("id")), None)
            if n is None:
                return self.send(404, "text/html; charset=utf-8", "<html><body>没有这篇文章</body></html>".encode())
            html = "<html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h2>%s</h2><p>%s</p><p>%s</p></body></html>"
            return self.send(200, "text/html; charset=utf-8", (html % (n["title"], n["title"], n["time"], n["body"])).encode())
        if path.endswith("/newsapi.php") and p.get("oper") == "list":
            result = news_list(p)
        elif path.endswith("/pm25api.php") and p.get("oper") in OPERS:
            result = OPERS[p["oper"]](p)
        else:
            return self.send(400, "application/json; charset=utf-8", b'{"error":"unknown request"}')
        self.send(200, "application/json; charset=utf-8", json.dumps(result, ensure_ascii=False).encode())

    def send(self, code, kind, data):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 18925), Handler).serve_forever()
