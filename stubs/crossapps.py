# Stand-in for the cross-promotion ad server crossapps.example (not rebuilt here):
# serves the files of FOLDER on 127.0.0.1:PORT, also to clients that use it as their HTTP proxy.
# Usage: python3 stubs/crossapps.py FOLDER PORT
import functools, http.server, sys, urllib.parse


class Handler(http.server.SimpleHTTPRequestHandler):
	def translate_path(self, path):
		# A proxy's request line holds the whole URL: serve by its path.
		return super().translate_path(urllib.parse.urlsplit(path).path)


http.server.ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])),
		functools.partial(Handler, directory=sys.argv[1])).serve_forever()
