#!/usr/bin/env python3
"""Stand-in for the app's PHP server (<method>.php?dbname=...), which can't be had here.
Data is held in memory, seeded from data.json (videos oldest first).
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


def page(videos, q, key='filter'):
    text, offset = q.get(key, '').lower(), int(q.get('offset') or 0)
    return [v for v in videos if text in v['title'].lower()][offset:offset + 10]


def where(field, key):
    return lambda q: page([v for v in VIDEOS if v[field] == q.get(key)], q)


def action(run, *keys):
    def answer(q):
        if not all(q.get(k) for k in keys):
            return 'error'
        run(q)
        return 'success'
    return answer


def set_favourite(q):
    ids = favourites.setdefault(q.get('userid'), [])
    if q['videoid'] in ids:
        ids.remove(q['videoid'])
    else:
        ids.append(q['videoid'])
    return {'favourite': int(q['videoid'] in ids), 'videos': []}


def watch(q):
    ids = history.setdefault(q['userid'], [])
    if q['videoid'] in ids:
        ids.remove(q['videoid'])
    ids.insert(0, q['videoid'])
    views[q['videoid']] = views.get(q['videoid'], 0) + 1


ROUTES = {
    'getUserId': lambda q: users.setdefault(q['deviceid'], str(len(users) + 1)) if q.get('deviceid') else 'error',
    'getSettings': lambda q: dict(DATA['settings'], **({'ads_visibility': 0} if q.get('userid') in adfree else {})),
    'getHomeVideos': lambda q: page(VIDEOS, q),
    'getHomeVideosByCategoryId': where('catid', 'categoryid'),
    'getHomeVideosBySubCategoryId': where('subcatid', 'subcategoryid'),
    'getHDVideos': lambda q: page([v for v in VIDEOS if v['hd']], q),
    'getLatestVideos': lambda q: page(VIDEOS[::-1], q),
    'getTrendingVideos': lambda q: page(sorted(VIDEOS, key=lambda v: -views.get(v['id'], 0)), q),
    'getSearchVideos': lambda q: page(VIDEOS, q, 'keyword'),
    'getCategories': lambda q: DATA['categories'],
    'setFavouriteVideo': set_favourite,
    'getFavouriteVideos': lambda q: find(favourites.get(q.get('userid'), [])),
    'getSuggestedVideos': lambda q: {
        'favourite': int(q.get('videoid') in favourites.get(q.get('userid'), [])),
        'videos': [v for v in VIDEOS if v['catid'] == q.get('categoryid') and v['id'] != q.get('videoid')]},
    'insertUserVideo': action(watch, 'userid', 'videoid'),
    'getHistoryVideos': lambda q: page(find(history.get(q.get('userid'), [])), q),
    'getComments': lambda q: comments.get(q.get('videoid'), []),
    'addComment': action(lambda q: comments.setdefault(q['videoid'], []).append(
        {'userid': q['userid'], 'comment': q['comment']}), 'userid', 'comment', 'videoid'),
    'updateVideoError': action(lambda q: print('video error:', q, flush=True), 'reason', 'videoid', 'userid'),
    'saveReview': action(lambda q: print('review:', q, flush=True), 'userid', 'review'),
    'updateOnServerThatUserMadeAdFree': action(lambda q: adfree.add(q['userid']), 'userid'),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        route = ROUTES.get(url.path.strip('/').removesuffix('.php'))
        if route is None:
            return self.send_error(404)
        answer = route({k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()})
        self.send_response(200)
        self.end_headers()
        self.wfile.write((answer if isinstance(answer, str) else json.dumps(answer)).encode())


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print('listening on port', server.server_port, flush=True)
    server.serve_forever()
