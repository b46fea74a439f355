[
	{"app_name": "Sea Racer", "download_url": "market://details?id=com.example.searacer", "icon": "http://crossapps.example/0.png"},
	{"app_name": "Sky Fighter", "download_url": "market://details?id=com.example.skyfighter", "icon": "http://crossapps.example/1.png"},
	{"app_name": "Tank Hero", "download_url": "market://details?id=com.example.tankhero", "icon": "http://crossapps.example/2.png"}
]
