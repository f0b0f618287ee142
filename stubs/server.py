#!/usr/bin/env python3
"""Stand-in for the app's PHP server, which can't be had here: answers each ApiService call
(<method>.php?dbname=...) from data held in memory, seeded from data.json beside this file.
Run: python3 stubs/server.py [port]   (default 8080)"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')) as f:
    DATA = json.load(f)
VIDEOS = DATA['videos']
users, adfree, favourites, history, views, comments = {}, set(), {}, {}, {}, {}


def find(ids):
    return [v for i in ids for v in VIDEOS if v['id'] == i]


def page(videos, q):
    text = q.get('filter', '').lower()
    offset = int(q.get('offset') or 0)
    return [v for v in videos if text in v['title'].lower()][offset:offset + 10]


def ok(q, *keys):
    return 'success' if all(q.get(k) for k in keys) else 'error'


def get_user_id(q):
    if not q.get('deviceid'):
        return 'error'
    return users.setdefault(q['deviceid'], str(len(users) + 1))


def set_favourite(q):
    ids = favourites.setdefault(q['userid'], [])
    if q['videoid'] in ids:
        ids.remove(q['videoid'])
    else:
        ids.append(q['videoid'])
    return {'favourite': int(q['videoid'] in ids), 'videos': []}


def insert_user_video(q):
    result = ok(q, 'userid', 'videoid')
    if result == 'success':
        ids = history.setdefault(q['userid'], [])
        if q['videoid'] in ids:
            ids.remove(q['videoid'])
        ids.insert(0, q['videoid'])
        views[q['videoid']] = views.get(q['videoid'], 0) + 1
    return result


def add_comment(q):
    result = ok(q, 'userid', 'comment', 'videoid')
    if result == 'success':
        comments.setdefault(q['videoid'], []).append({'userid': q['userid'], 'comment': q['comment']})
    return result


def report(q, *keys):
    result = ok(q, *keys)
    if result == 'success':
        print('report:', q, flush=True)
    return result


def made_ad_free(q):
    result = ok(q, 'userid')
    if result == 'success':
        adfree.add(q['userid'])
    return result


ROUTES = {
    'getUserId': get_user_id,
    'getSettings': lambda q: dict(DATA['settings'], **({'ads_visibility': 0} if q.get('userid') in adfree else {})),
    'getHomeVideos': lambda q: page(VIDEOS, q),
    'getHomeVideosByCategoryId': lambda q: page([v for v in VIDEOS if v['catid'] == q.get('categoryid')], q),
    'getHomeVideosBySubCategoryId': lambda q: page([v for v in VIDEOS if v['subcatid'] == q.get('subcategoryid')], q),
    'getLatestVideos': lambda q: page(sorted(VIDEOS, key=lambda v: v['date'], reverse=True), q),
    'getHDVideos': lambda q: page([v for v in VIDEOS if v['hd']], q),
    'getTrendingVideos': lambda q: page(sorted(VIDEOS, key=lambda v: -views.get(v['id'], 0)), q),
    'getSearchVideos': lambda q: page(VIDEOS, dict(q, filter=q.get('keyword', ''))),
    'getCategories': lambda q: DATA['categories'],
    'setFavouriteVideo': set_favourite,
    'getFavouriteVideos': lambda q: find(favourites.get(q.get('userid'), [])),
    'getSuggestedVideos': lambda q: {
        'favourite': int(q.get('videoid') in favourites.get(q.get('userid'), [])),
        'videos': [v for v in VIDEOS if v['catid'] == q.get('categoryid') and v['id'] != q.get('videoid')]},
    'insertUserVideo': insert_user_video,
    'getHistoryVideos': lambda q: page(find(history.get(q.get('userid'), [])), q),
    'getComments': lambda q: comments.get(q.get('videoid'), []),
    'addComment': add_comment,
    'updateVideoError': lambda q: report(q, 'reason', 'videoid', 'userid'),
    'saveReview': lambda q: report(q, 'userid', 'review'),
    'updateOnServerThatUserMadeAdFree': made_ad_free,
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        route = ROUTES.get(url.path.strip('/').removesuffix('.php'))
        if route is None:
            return self.send_error(404)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        answer = route(q)
        body = (answer if isinstance(answer, str) else json.dumps(answer)).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'text/plain' if isinstance(answer, str) else 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
